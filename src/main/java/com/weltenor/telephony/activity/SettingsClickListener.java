/*
 * Dispatches clicks on the settings screen by view id. Both setting_loginout and
 * settings_logout_linear open the dialog from showLogoutDialog, and the version row starts an
 * update check; other ids are ignored.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SettingsClickListener extends ActivityClickListener{

	final IT_Settings	settings;
	
	SettingsClickListener(IT_Settings settings,Activity activity) {
		super(activity);
		this.settings = settings;
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.setting_loginout:
			settings.showLogoutDialog();
			break;
			
		case R.id.settings_version_linear:
			//检测升级
			settings.checkUpdate();
			break;
		
		case R.id.settings_logout_linear:
			settings.showLogoutDialog();
			break;
		default:
			break;
		}
		
	}

}
