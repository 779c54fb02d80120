/*
 * OK button of the request-failure alert that ModifyPwdSubmitHandler shows for code 254; a click
 * only closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class ModifyPwdSubmitFailDismissListener implements DialogInterface.OnClickListener {
	final ModifyPwdSubmitHandler handler;
	
	ModifyPwdSubmitFailDismissListener(ModifyPwdSubmitHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
