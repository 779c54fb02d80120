/*
 * Turns update-check outcomes into UI on the handler's thread. Code 253 hands the String in obj to
 * handleUpdateResponse, 255 shows the shared network-error dialog, and 254 shows the
 * request-failure dialog.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.pinyin.TelephonyUtils;

class SettingsHandler extends Handler {

	final IT_Settings settings;
	
	SettingsHandler(IT_Settings settings){
		this.settings = settings;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String result;
		switch (msg.what) {
		case 253:
			result = (String)msg.obj;
			settings.handleUpdateResponse(result);
			break;

		case 255:
			TelephonyUtils.showNetworkErrorDialog(settings);
			break;
			
		case 254:
			TelephonyUtils.showRequestFailureDialog(settings);
			break;
		default:
			break;
		}
	}

}
