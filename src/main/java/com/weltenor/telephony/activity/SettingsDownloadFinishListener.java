/*
 * Dialog button that closes the dialog, starts DownloadService and then finishes IT_Settings.
 * SettingsDownloadListener does the same but keeps the settings screen open.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.weltenor.telephony.activity.thread.DownloadService;

class SettingsDownloadFinishListener implements OnClickListener {

	final IT_Settings settings;

	SettingsDownloadFinishListener(IT_Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		settings.startService(new Intent(settings,DownloadService.class));
		settings.finish();
	}

}
