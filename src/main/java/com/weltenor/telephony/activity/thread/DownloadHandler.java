/*
 * Relays messages from the download thread to DownloadService on the handler's own thread. what 0
 * updates progress from arg1, what 1 marks the download as failed, and any other value is ignored.
 */
package com.weltenor.telephony.activity.thread;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
	final DownloadService service;

	DownloadHandler(DownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int progress = msg.arg1;
			service.updateProgress(progress);
			break;
		case 1:
			service.downloadFailed();
			break;
		default:
			break;
		}
	}
}
