/*
 * Dialog button listener that finishes the password-change activity rather than only dismissing
 * the dialog.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class ModifyPwdExitListener implements DialogInterface.OnClickListener {
	final IT_ModifyPwd activity;
	
	ModifyPwdExitListener(IT_ModifyPwd a){
		activity = a;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
