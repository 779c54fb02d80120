/*
 * OK button of the request-failure alert that RechargeDetailHandler shows for code 254; a click
 * only closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  RechargeDetailFailDismissListener implements DialogInterface.OnClickListener {
	
	final RechargeDetailHandler handler;
	RechargeDetailFailDismissListener(RechargeDetailHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
