/*
 * Turns the recharge request outcome into UI on the recharge-detail screen. A 253 message passes
 * its String response to handleRechargeResult. Codes 254 and 255 each open a non-cancelable alert,
 * for request failure or network error, that only its OK button closes.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.R;

class  RechargeDetailHandler extends Handler {
	
	final IT_RechargeDetail detail;
	
	RechargeDetailHandler(IT_RechargeDetail detail){
		super();
		this.detail = detail;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 253: // response received
			// obj must hold a String or null; any other type makes the cast throw.
			String response = (String)msg.obj;
			detail.handleRechargeResult(response);
			break;
		case 254: // request failed
			new AlertDialog.Builder(detail)
			.setTitle(R.string.prompt)
			.setMessage(R.string.http_request_failure)
			.setPositiveButton(R.string.ok,new RechargeDetailFailDismissListener(this))
			.setCancelable(false).show();
			break;
		case 255: // network error
			new AlertDialog.Builder(detail)
			.setTitle(R.string.prompt)
			.setMessage(R.string.network_error)
			.setPositiveButton(R.string.ok,new RechargeDetailNetworkDismissListener(this))
			.setCancelable(false).show();
			break;
		default:
			break;
		}
	}
}
