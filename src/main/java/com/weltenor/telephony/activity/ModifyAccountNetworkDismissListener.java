/*
 * OK button of the network-error alert that ModifyAccountDialogHandler shows for code 255;
 * clicking just closes the alert.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  ModifyAccountNetworkDismissListener implements DialogInterface.OnClickListener {
	
	final ModifyAccountDialogHandler handler;
	ModifyAccountNetworkDismissListener(ModifyAccountDialogHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
