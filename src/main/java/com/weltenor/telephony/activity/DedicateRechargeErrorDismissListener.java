/*
 * OK-button listener for an error dialog raised from DedicateRechargeHandler; pressing it only
 * dismisses that dialog.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  DedicateRechargeErrorDismissListener implements DialogInterface.OnClickListener {
	
	final DedicateRechargeHandler handler;
	DedicateRechargeErrorDismissListener(DedicateRechargeHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
