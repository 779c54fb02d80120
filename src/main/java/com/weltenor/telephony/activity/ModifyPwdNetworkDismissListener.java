/*
 * OK button of the network-error alert shown by ModifyPwdHandler for code 255; clicking only
 * closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  ModifyPwdNetworkDismissListener implements DialogInterface.OnClickListener {
	final  ModifyPwdHandler  handler;
	
	ModifyPwdNetworkDismissListener(ModifyPwdHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
