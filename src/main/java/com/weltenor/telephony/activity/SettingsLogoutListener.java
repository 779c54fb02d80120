/*
 * Blanks the stored VoIP account, password and token in AccountPrefs, then opens IT_Login.
 * IT_Settings is finished so it does not stay on the back stack behind the login screen.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.weltenor.telephony.storage.AccountPrefs;

class SettingsLogoutListener implements OnClickListener {

	final IT_Settings settings;

	SettingsLogoutListener(IT_Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AccountPrefs.getInstance(settings).setViopAccount("");
		AccountPrefs.getInstance(settings).setVoipPassword("");
		AccountPrefs.getInstance(settings).setViopToken("");
		Intent intent = new Intent(settings, IT_Login.class);
		settings.startActivity(intent);
		settings.finish();
	}
}
