/*
 * Wraps the platform DownloadManager as one shared instance that downloads an APK into a public
 * external folder. A caller first calls configure, which builds the request and remembers the
 * handler, context, folder and file name, and then calls startDownload with the URL. The static
 * pendingUrls map, keyed by URL and holding the queue id, stops a second enqueue of the same URL.
 * DownloadCompleteReceiver or DownloadPoller clears that entry once the download ends. When the
 * target file already exists, a DownloadPoller is also scheduled to watch the new download.
 */
package net.jalnedor.appdriver.sdk;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;

public class ApkDownloader {

	private static ApkDownloader instance = null;
	private DownloadManager.Request request;
	DownloadManager downloadManager;
	long downloadId = 0L;
	private Handler handler;
	private String destDirectory;
	private String fileName;
	Context context;
	/**
	 * Shared by every reader in the package; a URL present here means a download for it was
	 * enqueued and has not yet been marked finished.
	 */
	public static HashMap pendingUrls = new HashMap();

	private ApkDownloader() {
	}

	/**
	 * Builds the path under the external storage root; for example, dir "apps" and file "x.apk"
	 * give <root>/apps/x.apk, the same place configure asks the DownloadManager to write.
	 */
	File fileFor(String dir, String file) {
		String root = Environment.getExternalStorageDirectory() + "/" + dir;
		return new File(root, file);
	}

	public static ApkDownloader getInstance() {
		if (instance == null) {
			instance = new ApkDownloader();
		}
		return instance;
	}

	public static void unmarkPending(String key) {
		pendingUrls.remove(key);
	}

	private boolean isFileDownloaded() {
		return fileFor(destDirectory, fileName).exists();
	}

	public void markPending(long downloadId, String key) {
		pendingUrls.put(key, downloadId);
	}

	/**
	 * Must run before startDownload, which uses the request, handler and downloadManager set here;
	 * each call replaces the previous request.
	 */
	public void configure(Handler handler, Context context, String url,
			String downloadDescription, String downloadTitle,
			boolean showRunningNotification, boolean isVisibleInDownloadsUi,
			String destDirectory, String fileName) {
		this.handler = handler;
		this.context = context;
		this.destDirectory = destDirectory;
		this.fileName = fileName;

		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		request = new DownloadManager.Request(Uri.parse(url));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		request.setDescription(downloadDescription);
		request.setTitle(downloadTitle);
		request.setShowRunningNotification(showRunningNotification);
		request.setVisibleInDownloadsUi(isVisibleInDownloadsUi);

		// Creates only the last folder level so the DownloadManager has somewhere to write the
		// file.
		Environment.getExternalStoragePublicDirectory(destDirectory).mkdir();
		request.setDestinationInExternalPublicDir(destDirectory, fileName);
	}

	public void scheduleCompletionCheck(String destDirectory, String fileName,
			String url) {
		Timer t = new Timer();
		DownloadPoller downloadPoller = new DownloadPoller(this, url,
				destDirectory, fileName);
		t.schedule(downloadPoller, 0, 500);
	}

	/**
	 * Message 102 goes to the configured handler when the URL is already pending, instead of
	 * enqueueing it twice.
	 */
	public void startDownload(String downloadUrl) {
		if (!isFileDownloaded()) {
			if (pendingUrls.containsKey(downloadUrl)) {
				handler.sendEmptyMessage(102);
			} else {
				downloadId = downloadManager.enqueue(request);
				markPending(downloadId, downloadUrl);
			}
		} else {
			// The file is already on disk, but the request is still enqueued, and a poller then
			// watches it for a file-exists reason or a matching size.
			if (pendingUrls.containsKey(downloadUrl)) {
				handler.sendEmptyMessage(102);
			} else {
				downloadId = downloadManager.enqueue(request);
				markPending(downloadId, downloadUrl);
				scheduleCompletionCheck(destDirectory, fileName, downloadUrl);
			}
		}
	}
}
