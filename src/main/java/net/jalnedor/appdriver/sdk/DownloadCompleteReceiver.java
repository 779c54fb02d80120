/*
 * Listens for the system download-complete broadcast and looks up the finished download by its id.
 * When the download succeeded, it clears the URL from ApkDownloader.pendingUrls and opens the
 * package installer on the local file. register must be called before anything is received. It
 * registers on the application context, so the receiver is not tied to one activity.
 */
package net.jalnedor.appdriver.sdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

public class DownloadCompleteReceiver extends BroadcastReceiver {

	private DownloadManager downloadManager;

	/**
	 * Any exception while registering is caught and dropped, so the caller gets no result either
	 * way.
	 */
	void register(Context ctx) {
		try {
			IntentFilter f = new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			f.setPriority(1000);
			ctx.getApplicationContext().registerReceiver(this, f);
		} catch (Exception e) {
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// The id is -1 when the broadcast carries no id extra.
			long downloadId = intent
					.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			if (downloadManager != null) {
				Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
				if (cursor.moveToFirst()) {
					int columnIndex = cursor
							.getColumnIndex(DownloadManager.COLUMN_STATUS);
					int status = cursor.getInt(columnIndex);
					if (DownloadManager.STATUS_SUCCESSFUL == status) {
						int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
						String downloadedUrl = cursor.getString(uriIndex);
						// This matches only when startDownload was given the same URL string that
						// configure used for the request.
						if (ApkDownloader.pendingUrls.containsKey(downloadedUrl)) {
							ApkDownloader.unmarkPending(downloadedUrl);
						}
						columnIndex = cursor
								.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
						String uriString = cursor.getString(columnIndex);
						Intent install = new Intent(Intent.ACTION_VIEW);
						// The local URI from the download row is handed to the installer with the
						// APK MIME type; FLAG_ACTIVITY_NEW_TASK is needed because a receiver
						// context has no task of its own.
						install.setDataAndType(Uri.parse(uriString),"application/vnd.android.package-archive");
						install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(install);
					}
				}
				cursor.close();
			}
		}
	}
}
