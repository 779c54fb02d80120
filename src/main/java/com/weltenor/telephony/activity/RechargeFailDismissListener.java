/*
 * OK button of the request-failure alert that RechargeProgressHandler shows for code 0x000002; a
 * click only closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  RechargeFailDismissListener implements DialogInterface.OnClickListener {
	
	final RechargeProgressHandler handler;
	
	RechargeFailDismissListener(RechargeProgressHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
