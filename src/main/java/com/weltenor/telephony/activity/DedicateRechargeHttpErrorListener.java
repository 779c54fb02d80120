/*
 * Dialog button listener tied to a DedicateRechargeHandler; a press closes the dialog and takes no
 * further action.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  DedicateRechargeHttpErrorListener implements DialogInterface.OnClickListener {
	
	final DedicateRechargeHandler handler;
	DedicateRechargeHttpErrorListener(DedicateRechargeHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
