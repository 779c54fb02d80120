/*
 * Turns registration outcomes, sent as Message codes, into UI on the thread the handler was
 * created on. Code 253 passes the String in obj to IT_Register.handleRegisterResult. Codes 255 and
 * 254 show non-cancelable alerts.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler{

	final IT_Register	register;
	
	RegisterHandler(IT_Register register){
		this.register = register;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String result = null;
		switch (msg.what) {
		case 253:
			result = (String)msg.obj;
			register.handleRegisterResult(result);
			break;

		case 255:
			// setCancelable(false) forces the user to press OK, handled by
			// NetworkErrorDismissListener, to close the alert.
			new AlertDialog.Builder(register)
			.setTitle(R.string.prompt)
			.setMessage(R.string.network_error)
			.setPositiveButton(R.string.ok, 
					new NetworkErrorDismissListener(this))
					.setCancelable(false)
					.show();
			break;

		case 254:
			new AlertDialog.Builder(register)
			.setTitle(R.string.prompt)
			.setMessage(R.string.http_request_failure)
			.setPositiveButton(R.string.ok, 
					new HttpFailureDismissListener(this))
					.setCancelable(false)
					.show();
			break;
		default:
			break;
		}
	}

}
