/*
 * Uses the same code scheme as SignDetailHandler but feeds a 253 response to handleSignDetail.
 * Codes 254 and 255 show the shared request-failure and network-error dialogs.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.pinyin.TelephonyUtils;

class SignDetailMessageHandler extends Handler{
	final IT_SignDetail detail;
	
	SignDetailMessageHandler(IT_SignDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 253:
			String response = (String)msg.obj;
			detail.handleSignDetail(response);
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
