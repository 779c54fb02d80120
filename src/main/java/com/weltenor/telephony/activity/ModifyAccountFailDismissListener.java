/*
 * OK button of the request-failure alert that ModifyAccountDialogHandler shows for code 254;
 * clicking just closes the alert.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  ModifyAccountFailDismissListener implements DialogInterface.OnClickListener {
	
	final ModifyAccountDialogHandler handler;
	
	ModifyAccountFailDismissListener(ModifyAccountDialogHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
