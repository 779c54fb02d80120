/*
 * Delivers the check-in request outcome to IT_SignDetail. Code 253 passes the String response to
 * handleSignResult, 254 shows the request-failure dialog and 255 the network-error dialog.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.pinyin.TelephonyUtils;

class SignDetailHandler extends Handler {
	final IT_SignDetail detail;

	SignDetailHandler(IT_SignDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		// The base Handler call comes first and, by default, does nothing.
		super.handleMessage(msg);
		switch (msg.what) {
		case 253:
			String response = (String) msg.obj;
			detail.handleSignResult(response);
			break;

		case 254:
			TelephonyUtils.showRequestFailureDialog(detail);
			break;

		case 255:
			TelephonyUtils.showNetworkErrorDialog(detail);
			break;
		default:
			break;
		}
	}

}
