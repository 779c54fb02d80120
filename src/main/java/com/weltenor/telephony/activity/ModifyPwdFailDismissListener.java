/*
 * OK button of the request-failure alert shown by ModifyPwdHandler for code 254; clicking only
 * closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  ModifyPwdFailDismissListener implements DialogInterface.OnClickListener {
	final  ModifyPwdHandler  handler;
	
	ModifyPwdFailDismissListener(ModifyPwdHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
