/*
 * Delivers the balance request outcome to the recharge screen, using what codes 1, 2 and 3 rather
 * than the 253 to 255 set. Each case first closes the progress dialog if it is showing. Code 1
 * then hands the result string to handleBalanceResult, while 2 and 3 open non-cancelable
 * request-failure and network-error alerts.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.R;

class  RechargeProgressHandler extends Handler {
	
	final IT_Recharge recharge;
	
	RechargeProgressHandler(IT_Recharge recharge){
		super();
		this.recharge = recharge;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0x000001:
			// Checking isShowing as well as null means a dialog that is already closed is not
			// dismissed again.
			if(recharge.progressDialog != null && recharge.progressDialog.isShowing()){
				recharge.progressDialog.dismiss();
			}
			String result = (String)msg.obj;
			recharge.handleBalanceResult(result);
			break;
		case 0x000002:
			if(recharge.progressDialog != null && recharge.progressDialog.isShowing()){
				recharge.progressDialog.dismiss();
			}
			new AlertDialog.Builder(recharge)
			.setTitle(R.string.prompt)
			.setMessage(R.string.http_request_failure)
			.setPositiveButton(R.string.ok, new RechargeFailDismissListener(this))
			.setCancelable(false)
			.show();
			break;
		case 0x000003:
			if(recharge.progressDialog != null && recharge.progressDialog.isShowing()){
				recharge.progressDialog.dismiss();
			}
			new AlertDialog.Builder(recharge)
			.setTitle(R.string.prompt)
			.setMessage(R.string.network_error)
			.setPositiveButton(R.string.ok, new RechargeNetworkDismissListener(this))
			.setCancelable(false)
			.show();
			break;
		default:
			break;
		}
	}

}
