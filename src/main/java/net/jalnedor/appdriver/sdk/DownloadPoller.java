/*
 * Runs on a Timer every 500 ms after ApkDownloader.scheduleCompletionCheck, reading the owner's
 * current downloadId and downloadManager. Because of that, it follows whichever download the
 * shared instance enqueued last. The task stops when the row is gone, when the row reports a
 * file-exists reason, or once a total size is known. In the file-exists case, and when the sizes
 * match, it removes the download, clears the pending URL and opens the installer on the file in
 * directory/fileName.
 */
package net.jalnedor.appdriver.sdk;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.TimerTask;

class DownloadPoller extends TimerTask {
	final ApkDownloader owner;
	private final String downloadUrl;
	private final String directory;
	private final String fileName;

	DownloadPoller(ApkDownloader apkDownloader, String downloadUrl,
			String directory, String fileName) {
		this.owner = apkDownloader;
		this.downloadUrl = downloadUrl;
		this.directory = directory;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		// This runs on the Timer's own thread, not the main thread.
		Cursor cursor = owner.downloadManager
				.query(new DownloadManager.Query()
						.setFilterById(owner.downloadId));
		if (cursor != null) {
			// No row: the download was removed, so there is nothing left to check.
			if (!cursor.moveToFirst()) {
				cursor.close();
				cancel();
				return;
			}

			long bytesTotal = cursor.getLong(cursor
					.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			int reason = cursor.getInt(cursor
					.getColumnIndex(DownloadManager.COLUMN_REASON));
			// The existing file on disk is installed directly, and the queued entry is dropped.
			if (reason == DownloadManager.ERROR_FILE_ALREADY_EXISTS) {
				owner.downloadManager.remove(owner.downloadId);
				ApkDownloader.unmarkPending(downloadUrl);
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(
						Uri.parse("file://"
								+ owner.fileFor(directory, fileName)
										.toString()),
						"application/vnd.android.package-archive");

				install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				owner.context.startActivity(install);
				cursor.close();
				cancel();
			}
			// The total size stays at zero or below until the server reports it, so polling
			// continues until then; once it is known, the task is cancelled after this one check
			// whether or not the sizes match.
			if (bytesTotal > 0) {
				long fileSize = owner.fileFor(directory, fileName).length();
				// Equal sizes, for example 2048 bytes on disk against a total of 2048, lead to an
				// install; any other size ends polling without one.
				if (fileSize == bytesTotal) {
					owner.downloadManager.remove(owner.downloadId);
					ApkDownloader.unmarkPending(downloadUrl);
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(
							Uri.parse("file://"
									+ owner.fileFor(directory, fileName)
											.toString()),
							"application/vnd.android.package-archive");
					install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					owner.context.startActivity(install);
					cursor.close();
				}
				cancel();
			}
			cursor.close();
		}
	}
}
