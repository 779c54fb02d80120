/*
 * Runs on the handler's looper thread and turns the password-change outcome into UI. The 253
 * string response goes to handleModifyResult. The 254 and 255 failures each open an alert that
 * back presses and outside taps cannot cancel, so OK is the only way to close it.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.R;

/**
 * Handles the change-password response, with the same 253/254/255 codes as the other
 * handlers.
 */
class  ModifyPwdSubmitHandler extends Handler {
	
	final IT_ModifyPwd activity;
	
	ModifyPwdSubmitHandler(IT_ModifyPwd activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 253: // response received
			// The cast requires obj to be a String or null.
			String response = (String)msg.obj;
			activity.handleModifyResult(response);
			break;
		case 254: // request failed
			new AlertDialog.Builder(activity)
			.setTitle(R.string.prompt)
			.setMessage(R.string.http_request_failure)
			.setPositiveButton(R.string.ok,new ModifyPwdSubmitFailDismissListener(this))
			.setCancelable(false).show();
			break;
		case 255: // network error
			new AlertDialog.Builder(activity)
			.setTitle(R.string.prompt)
			.setMessage(R.string.network_error)
			.setPositiveButton(R.string.ok,new ModifyPwdSubmitNetworkDismissListener(this))
			.setCancelable(false).show();
			break;
		default:
			break;
		}
	}
}
