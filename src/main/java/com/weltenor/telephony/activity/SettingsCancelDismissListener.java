/*
 * Cancel button listener on a settings dialog. It only closes the dialog, and IT_Settings stays
 * open with nothing changed.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SettingsCancelDismissListener implements OnClickListener {

	final IT_Settings settings;

	SettingsCancelDismissListener(IT_Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
