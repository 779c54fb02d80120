/*
 * Delivers the token request outcome to the recharge-query screen: a 253 response string goes to
 * handleTokenResult, while 254 and 255 show the shared TelephonyUtils request-failure and
 * network-error dialogs.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.pinyin.TelephonyUtils;

class  RechargeAqueryHandler extends Handler {
	
	final IT_RechargeAquery aquery;
	
	RechargeAqueryHandler(IT_RechargeAquery aquery){
		super();
		this.aquery = aquery;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 253: // response received
			String response = (String)msg.obj;
			aquery.handleTokenResult(response);
			break;
		case 254: // request failed
			TelephonyUtils.showRequestFailureDialog(aquery);
			break;
		case 255: // network error
			TelephonyUtils.showNetworkErrorDialog(aquery);
			break;
		default:
			break;
		}
	}
}
