/*
 * Dialog button handler that dismisses the dialog, starts DownloadService and then finishes the
 * main activity, so the download goes on as a service after the screen exits.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.weltenor.telephony.activity.thread.DownloadService;

class DownloadExitListener implements DialogInterface.OnClickListener{

	final IT_MainActivity mainActivity;
	
	DownloadExitListener(IT_MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 开启下载
		Intent intent = new Intent(mainActivity, DownloadService.class);
		mainActivity.startService(intent);
		mainActivity.finish();
	}

}
