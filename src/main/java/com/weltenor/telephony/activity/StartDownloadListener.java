/*
 * Dialog button handler that dismisses the dialog and starts DownloadService, leaving the main
 * activity open, while DownloadExitListener also finishes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.weltenor.telephony.activity.thread.DownloadService;

class StartDownloadListener implements DialogInterface.OnClickListener{

	final IT_MainActivity mainActivity;
	
	StartDownloadListener(IT_MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(mainActivity, DownloadService.class);
		mainActivity.startService(intent);
	}

}
