/*
 * Closes the dialog and changes nothing else. Unlike SettingsLogoutListener, which clears the
 * stored account data, it leaves that data as it is.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SettingsLogoutDismissListener implements OnClickListener {

	final IT_Settings settings;

	SettingsLogoutDismissListener(IT_Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
