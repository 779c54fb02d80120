/*
 * Dialog button handler that only dismisses its dialog and leaves the login screen unchanged.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnClickListener{

	final IT_Login login;
	
	LoginDismissListener(IT_Login login){
		this.login = login;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
