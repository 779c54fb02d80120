/*
 * Maps update-check outcomes to the main activity. Code 253 passes the response string to
 * handleUpdateResponse, while 254 (HTTP failure) and 255 (network error) each show a prompt that
 * only an OK press closes.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler{

	final IT_MainActivity mainActivity;
	
	MainHandler(IT_MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 253:
			// As with the login handler, obj must hold a String for code 253 or this cast throws.
			String response = (String) msg.obj;
			mainActivity.handleUpdateResponse(response);
			break;
		case 254:
			// http请求失败
			new AlertDialog.Builder(mainActivity).setTitle(R.string.prompt).setMessage(R.string.http_request_failure)
					.setPositiveButton(R.string.ok, new MainHttpErrorListener(this)).setCancelable(false).show();
			break;
		case 255:
			// 请求失败
			new AlertDialog.Builder(mainActivity).setTitle(R.string.prompt).setMessage(R.string.network_error)
					.setPositiveButton(R.string.ok, new MainNetworkErrorListener(this)).setCancelable(false).show();
			break;
		}
	}
	
}
