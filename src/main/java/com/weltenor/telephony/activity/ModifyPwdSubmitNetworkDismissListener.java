/*
 * OK button of the network-error alert that ModifyPwdSubmitHandler shows for code 255; a click
 * only closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  ModifyPwdSubmitNetworkDismissListener implements DialogInterface.OnClickListener {
	final ModifyPwdSubmitHandler handler;
	
	ModifyPwdSubmitNetworkDismissListener(ModifyPwdSubmitHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
