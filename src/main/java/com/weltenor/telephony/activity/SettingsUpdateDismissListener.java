/*
 * Button listener on the update dialog that only closes it, so no download starts and IT_Settings
 * stays open.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SettingsUpdateDismissListener implements OnClickListener {

	final IT_Settings settings;

	SettingsUpdateDismissListener(IT_Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
