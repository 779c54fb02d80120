/*
 * Turns dedicated-recharge request outcomes into UI. Message 1 carries the response string to
 * handleResponse, while 2 and 3 show an OK-only prompt for an HTTP failure or a network error, and
 * other codes are ignored. Every handled case first closes the progress dialog, but only if it
 * exists and is showing.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class DedicateRechargeHandler extends Handler{

	final DedicateRecharge recharge;
	
	DedicateRechargeHandler(DedicateRecharge recharge){
		this.recharge = recharge;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (recharge.progressDialog != null && recharge.progressDialog.isShowing()) {
				recharge.progressDialog.dismiss();
			}
			// 请求成功
			String response = (String) msg.obj;
			recharge.handleResponse(response);
			break;
		case 2:
			// http请求失败
			if (recharge.progressDialog != null && recharge.progressDialog.isShowing()) {
				recharge.progressDialog.dismiss();
			}
			// setCancelable(false) means the back key or an outside touch cannot close the prompt,
			// so only the OK button's listener ends it.
			new AlertDialog.Builder(recharge).setTitle(R.string.prompt).setMessage(R.string.http_request_failure)
					.setPositiveButton(R.string.ok, new DedicateRechargeHttpErrorListener(this)).setCancelable(false).show();
			break;
		case 3:
			// 请求失败
			if (recharge.progressDialog != null && recharge.progressDialog.isShowing()) {
				recharge.progressDialog.dismiss();
			}
			new AlertDialog.Builder(recharge).setTitle(R.string.prompt).setMessage(R.string.network_error)
					.setPositiveButton(R.string.ok, new DedicateRechargeErrorDismissListener(this)).setCancelable(false).show();
			break;
		default:
			break;
		}
	}
	
}
