/*
 * Cancel button for a dialog on the password-change screen; it dismisses the dialog without
 * finishing the screen.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class ModifyPwdCancelListener implements DialogInterface.OnClickListener {
	final IT_ModifyPwd activity;
	
	ModifyPwdCancelListener(IT_ModifyPwd a){
		activity = a;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
