/*
 * A started service that shows a download notification with a progress bar and begins fetching a
 * package file as soon as it is created. ApkDownloadThread reports through the handler field, and
 * DownloadHandler turns those messages into updateProgress or downloadFailed calls. Each of those
 * edits the notification's RemoteViews and re-posts it under the same id. Tapping the notification
 * opens the downloaded file with the package-archive MIME type.
 */
package com.weltenor.telephony.activity.thread;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.weltenor.telephony.activity.R;

import java.io.File;

public class DownloadService extends Service {
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Built with the no-argument Handler constructor while the service object is constructed, so
	 * its messages run on the main thread, where the system creates services.
	 */
	Handler handler = new DownloadHandler(this);

	void updateProgress(int progress) {
		this.notification.contentView.setProgressBar(R.id.progress_horizontal,
				100, progress, false);
		this.notification.contentView.setTextViewText(R.id.down_count, progress
				+ "%");
		// At 100 the label changes and the service stops itself, but the notification is still
		// re-posted below so the final state stays visible.
		if (progress == 100) {
			this.notification.contentView.setTextViewText(R.id.down_tv,
					"下载完成,点击安装");
			this.stopSelf();
		}
		showNotification();
	}

	void downloadFailed() {
		this.notification.contentView.setTextViewText(R.id.down_tv,
				getString(R.string.http_request_failure));
		// The failure label is set before re-posting, and the service stops so no further updates
		// are expected.
		this.stopSelf();
		showNotification();
	}

	void installApk(File file) {
		Intent intent = new Intent();
		// The new-task flag is required to start an activity from a service context, which has no
		// task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private void startDownload(String url) {
		new ApkDownloadThread(this, url).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.notificationManager = (NotificationManager) this
				.getApplicationContext().getSystemService(
						Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File("/sdcard/callme.apk")),
				"application/vnd.android.package-archive");
		// The notification's content intent opens the file path in the install view, so a tap
		// before the download ends opens whatever file is there.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
		String tickText = this.getResources().getString(R.string.down_new_apk);
		this.notification = new Notification(R.drawable.down_apk, tickText,
				System.currentTimeMillis());
		RemoteViews contentView = new RemoteViews(this.getPackageName(),
				R.layout.notification);
		this.notification.contentView = contentView;
		this.notification.contentView.setProgressBar(R.id.progress_horizontal,
				100, 0, false);
		this.notification.contentView.setTextViewText(R.id.down_count, "0%");
		this.notification.contentIntent = pIntent;
		// The notification is shown at 0% before the download thread starts, so the first progress
		// message always has a notification to update.
		this.showNotification();
		startDownload("http://download.example/app/android/app.apk");
	}

	public void showNotification() {
		// Posting with the same id each time replaces the previous notification instead of adding
		// another.
		this.notificationManager.notify(123456, this.notification);
	}

}
