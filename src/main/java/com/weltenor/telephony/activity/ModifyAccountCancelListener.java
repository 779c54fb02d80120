/*
 * Cancel button for a dialog on the account-change screen; it dismisses the dialog and leaves the
 * screen open.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  ModifyAccountCancelListener implements DialogInterface.OnClickListener {
	final IT_ModifyAccount account;
	
	ModifyAccountCancelListener(IT_ModifyAccount  account){
		this.account = account;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
