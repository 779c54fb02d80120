/*
 * Closes the dialog and starts DownloadService with an explicit intent, leaving IT_Settings open.
 * SettingsDownloadFinishListener does the same and also finishes the screen.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.weltenor.telephony.activity.thread.DownloadService;

class SettingsDownloadListener implements OnClickListener {

	final IT_Settings settings;

	SettingsDownloadListener(IT_Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		settings.startService(new Intent(settings,DownloadService.class));
	}
}
