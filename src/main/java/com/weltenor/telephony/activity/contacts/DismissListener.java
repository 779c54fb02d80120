/*
 * Closes the error dialog that ActivityClickListener shows when its OK button is pressed.
 */
package com.weltenor.telephony.activity.contacts;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final ActivityClickListener owner;

	DismissListener(ActivityClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
