/*
 * Receives the token request outcome for the account-change screen: 253 passes the response string
 * to handleTokenResponse, while 254 and 255 delegate to the shared TelephonyUtils request-failure
 * and network-error dialogs.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.pinyin.TelephonyUtils;

class  ModifyAccountHandler extends Handler {
	
	final IT_ModifyAccount account;
	
	ModifyAccountHandler(IT_ModifyAccount account){
		super();
		this.account = account;
		
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 253: // response received
			String response = (String)msg.obj;
			account.handleTokenResponse(response);
			break;
		case 254: // request failed
			TelephonyUtils.showRequestFailureDialog(account);
			break;
		case 255: // network error
			TelephonyUtils.showNetworkErrorDialog(account);
			break;
		default:
			break;
		}
	}
}
