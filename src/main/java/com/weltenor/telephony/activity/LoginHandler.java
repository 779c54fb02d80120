/*
 * Turns login request outcomes into UI. Code 253 hands the response string to handleLoginResponse,
 * while 254 and 255 show a non-cancelable OK prompt for an HTTP failure or a network error, and
 * other codes are ignored.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

	final IT_Login login;

	LoginHandler(IT_Login login) {
		this.login = login;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 253:
						
			// For code 253 the sender must put a String in obj, since any other type makes this
			// cast throw ClassCastException.
			String response = (String) msg.obj;
			login.handleLoginResponse(response);
			
			break;
		case 254:
			// http请求失败
			new AlertDialog.Builder(login).setTitle(R.string.prompt).setMessage(R.string.http_request_failure)
					.setPositiveButton(R.string.ok, new LoginHttpErrorListener(this)).setCancelable(false).show();
			break;
		case 255:
			// 请求失败
			new AlertDialog.Builder(login).setTitle(R.string.prompt).setMessage(R.string.network_error)
					.setPositiveButton(R.string.ok, new LoginNetworkErrorListener(this)).setCancelable(false).show();
			break;
		default:
			break;
		}
	}
}
