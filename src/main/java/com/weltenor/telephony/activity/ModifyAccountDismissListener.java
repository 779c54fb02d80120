/*
 * Dialog listener bound to the account-change screen whose click only dismisses the dialog,
 * keeping the screen open.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  ModifyAccountDismissListener implements DialogInterface.OnClickListener {
	
	final IT_ModifyAccount account;
	
	ModifyAccountDismissListener(IT_ModifyAccount  account){
		this.account = account;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
