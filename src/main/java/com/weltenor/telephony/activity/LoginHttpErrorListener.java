/*
 * OK-button handler for the login HTTP-failure prompt; it dismisses the dialog and takes no other
 * step.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class LoginHttpErrorListener implements DialogInterface.OnClickListener {

	final LoginHandler loginHandler;

	LoginHttpErrorListener(LoginHandler loginHandler) {
		this.loginHandler = loginHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
