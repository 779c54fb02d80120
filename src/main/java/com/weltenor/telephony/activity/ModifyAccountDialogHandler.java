/*
 * Main-thread receiver for the outcome of the account-change request, keyed on msg.what. A 253
 * message carries the response string to handleModifyResponse, while 254 and 255 each show a
 * non-cancelable alert whose OK button only dismisses it.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.R;

class  ModifyAccountDialogHandler extends Handler {
	
	final IT_ModifyAccount account;
	
	ModifyAccountDialogHandler(IT_ModifyAccount account){
		super();
		this.account = account;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 253: // response received
			// obj must be a String or null here, or the cast throws ClassCastException.
			String response = (String)msg.obj;
			account.handleModifyResponse(response);
			break;
		case 254: // request failed
			new AlertDialog.Builder(account)
			.setTitle(R.string.prompt)
			.setMessage(R.string.http_request_failure)
			.setPositiveButton(R.string.ok,new ModifyAccountFailDismissListener(this))
			.setCancelable(false).show();
			break;
		case 255: // network error
			new AlertDialog.Builder(account)
			.setTitle(R.string.prompt)
			.setMessage(R.string.network_error)
			.setPositiveButton(R.string.ok,new ModifyAccountNetworkDismissListener(this))
			.setCancelable(false).show();
			break;
		default:
			break;
		}
	}
}
