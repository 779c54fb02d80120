/*
 * Receives the token request outcome for the recharge screen: 253 closes any progress dialog and
 * passes the result string to handleTokenResult, while 254 and 255 show the shared TelephonyUtils
 * failure dialogs.
 */
package com.weltenor.telephony.activity;

import android.os.Handler;
import android.os.Message;

import com.weltenor.telephony.pinyin.TelephonyUtils;

class  RechargeHandler extends Handler  {
	
	final IT_Recharge recharge;
	
	RechargeHandler(IT_Recharge recharge){
		super();
		this.recharge = recharge;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 253: // response received
			// The null check skips the dismiss when no progress dialog has been created.
			if(recharge.progressDialog != null){
				recharge.progressDialog.dismiss();
			}
			String result = (String)msg.obj;
			recharge.handleTokenResult(result);
			break;
		case 254: // request failed
			TelephonyUtils.showRequestFailureDialog(recharge);
			break;
		case 255: // network error
			TelephonyUtils.showNetworkErrorDialog(recharge);
			break;
		default:
			break;
		}
		
	}

}
