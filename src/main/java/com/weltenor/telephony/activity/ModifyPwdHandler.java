package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.R;

/**
 * Handles the login (token) result; the two failure codes each show an alert that can only be
 * closed with OK.
 */
class  ModifyPwdHandler extends Handler {
	
	final IT_ModifyPwd activity;
	
	ModifyPwdHandler(IT_ModifyPwd a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 253: // response received
			// For 253, msg.obj must be a String.
			String response = (String)msg.obj;
			activity.handleTokenResult(response);
			break;
		case 254: // request failed
			new AlertDialog.Builder(activity)
			.setTitle(R.string.prompt)
			.setMessage(R.string.http_request_failure)
			.setPositiveButton(R.string.ok, new ModifyPwdFailDismissListener(this))
			.setCancelable(false).show();
			break;
		case 255: // network error
			new AlertDialog.Builder(activity)
			.setTitle(R.string.prompt)
			.setMessage(R.string.network_error)
			.setPositiveButton(R.string.ok, new ModifyPwdNetworkDismissListener(this))
			.setCancelable(false).show();
			break;
		default:
			break;
		}
	}
}
