/*
 * OK-button handler for the login network-error prompt; it dismisses the dialog and takes no other
 * step.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class LoginNetworkErrorListener implements DialogInterface.OnClickListener {

	final LoginHandler loginHandler;

	LoginNetworkErrorListener(LoginHandler loginHandler) {
		this.loginHandler = loginHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
