/*
 * Downloads an APK over HTTP on an AsyncTask background thread, shows progress in a status-bar
 * notification and opens the system installer when the file is complete. doInBackground hands its
 * arguments to setupParams, which stores them and calls startDownload; that checks the URL and
 * runs download, which streams the body into a file under appdriver_cache on external storage and
 * reports through notifyProgress. notifyProgress updates the notification and posts result codes
 * to the constructor's Handler: 100861 on completion, 100862 on failure. After the background work
 * returns, finishDownload posts 100861 again with the task's uuid, so a handler can see that code
 * twice for one download.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class ApkDownloadTask extends AsyncTask {
	private String url;
	private File apkFile;
	private String fileName;
	private Context context;
	private NotificationManager notificationManager;
	private Notification notification;
	private int downloadedBytes = 0, progressState = 0;
	private float totalLength = 0f;
	private boolean completed = false;
	private Handler handler = null;
	private PendingIntent pendingIntent = null;
	private int notificationId = 0;
	private boolean finished = false, installOnFinish = true;
	private String uuid = null;
	private String errorMessage = null;
	private long lastUpdateTime = 0, currentTime = 0;

	/**
	 * handler must not be null: notifyProgress and finishDownload call sendMessage on it without a
	 * check.
	 */
	public ApkDownloadTask(Handler handler) {
		this.handler = handler;
	}
	
	private void installApk() {
		if(apkFile != null) {
			Intent intent = new Intent();
			// NEW_TASK is needed because context is a plain Context here, not necessarily an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");   
			context.startActivity(intent);
		}
	}
	
	private void startDownload(String url) {
		if (isValidUrl(url)) {
			this.url = url;
			download();
		}
		else {
			// No 100862 is sent for a rejected URL; the handler only gets the 100861 that
			// finishDownload posts afterwards.
			this.notificationManager.cancel(this.notificationId);
		}
	}
	
	/**
	 * params must hold, in this order: Notification, NotificationManager, URL, file name, Context,
	 * PendingIntent, error message String and the notification id as a decimal String; a wrong
	 * type throws ClassCastException and a non-numeric id NumberFormatException, both before any
	 * download starts.
	 */
	protected Void setupParams(Object... params) {
		notification = (Notification)params[0];
		notificationManager = (NotificationManager)params[1];
		String downloadUrl = String.valueOf(params[2]);
		fileName = String.valueOf(params[3]);
		context = (Context)params[4];
		pendingIntent = (PendingIntent)params[5];
		errorMessage = (String)params[6];
		uuid = UUID.randomUUID().toString();
		notificationId = Integer.parseInt((String)params[7]);
		startDownload(downloadUrl);
		return null;
	}
	
	public void download() {
		try {
			URL urlObject = new URL(url);

			HttpURLConnection contentLengthConnection = (HttpURLConnection) urlObject.openConnection();
			HttpURLConnection urlConnection = (HttpURLConnection) urlObject.openConnection();
			
			// The file name from params is used as is inside this folder, so two tasks with the
			// same name write the same file.
			File cacheDir = new File(Environment.getExternalStorageDirectory(), "appdriver_cache");
			if(!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			apkFile = new File(cacheDir, fileName);
			
	        urlConnection.setConnectTimeout(5 * 1000);
	        urlConnection.setRequestMethod("GET");
	        urlConnection.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
	        urlConnection.setRequestProperty("Accept-Language", "zh-CN");
	        urlConnection.setRequestProperty("Referer", urlObject.toString());
	        urlConnection.setRequestProperty("Charset", "UTF-8");
	        urlConnection.setRequestProperty("User-Agent","Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
	        urlConnection.setRequestProperty("Connection", "Keep-Alive");	
	        
			InputStream is = urlConnection.getInputStream();
			// getContentLength gives -1 when the server sends no length; that never equals a byte
			// count, so the completion branch inside the loop then never fires.
			totalLength = urlConnection.getContentLength();
			
			// A cached file of the same nonzero size counts as already downloaded: the installer
			// opens at once and no state-2 Message is sent.
			if(totalLength == apkFile.length() && apkFile.length() != 0) {
				is.close();
				urlConnection.disconnect();
				this.installApk();
				return;
			}
			
			if (is == null) {
				notifyProgress(-1, this.totalLength);
				return;
			}
			int contentLength = urlConnection.getContentLength();
			if(contentLength == apkFile.length() && contentLength != 0) {
				completed = true;
	        	notifyProgress(2, -1);
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
				this.installApk();
				return;
			}

			byte[] bs = new byte[1024];
			int count = -1;
			// Mode rwd writes each block's content straight to storage; setLength(0) drops any
			// earlier partial file so writing restarts at byte 0.
			RandomAccessFile aFile = new RandomAccessFile(apkFile, "rwd");
			aFile.setLength(0);
			aFile.seek(0);

			while ((count = is.read(bs, 0, 1024)) != -1) {
				if(bs.length > 0) {
					aFile.write(bs, 0, count);
					downloadedBytes += count;
					notifyProgress(1, downloadedBytes);
				}
				// Completion is found by exact byte count, e.g. 1,048,576 bytes read against a
				// Content-Length of 1,048,576.
				if(downloadedBytes == this.totalLength) {
					this.completed = true;
					notifyProgress(2, -1);
					this.installApk();
				}
				if(progressState == -1) {
					break;
				}
			}

			aFile.close();
			is.close();
			urlConnection.disconnect();
		}
		catch (Exception e) {
			// Any exception, such as a failed connection or storage write, ends in a 100862
			// Message.
			notifyProgress(-1, this.totalLength);
		}
	}

	/**
	 * State 0 sets the total and shows 0%, 1 reports bytes so far, 2 signals completion and -1
	 * failure; other values do nothing. States 2 and -1 remove the notification and put
	 * errorMessage in obj.
	 */
	public void notifyProgress(int state, float progress) {
		switch (state) {
			case 0:
				this.totalLength = progress;

				notification.setLatestEventInfo(context, fileName, "正在下载：0%", pendingIntent);
				publishProgress(new Integer[] { notificationId });
				notificationManager.notify(notificationId, notification);
				lastUpdateTime = System.currentTimeMillis();
				break;

			case 1:
				currentTime = System.currentTimeMillis();
				// Updates are limited to one per second; lastUpdateTime starts at 0, so the first
				// state-1 call always updates.
				if(currentTime - lastUpdateTime >= 1000) {
					// Example: 512,000 of 1,024,000 bytes gives 0.5 * 100 = 50%.
					int percent = (int) ((progress / this.totalLength) * 100);
					notification.setLatestEventInfo(context, fileName, "正在下载："	+ percent + "%", pendingIntent);
					notificationManager.notify(notificationId, notification);
					publishProgress(new Integer[] { notificationId });
					lastUpdateTime = currentTime;
				}
				break;

			case 2:
				notificationManager.cancel(this.notificationId);
				Message message = new Message();
				message.what = 100861;
				message.obj = errorMessage;
				handler.sendMessage(message);
				break;

			case -1:
				notificationManager.cancel(this.notificationId);
				Message failureMessage = new Message();
				failureMessage.what = 100862;
				failureMessage.obj = errorMessage;
				handler.sendMessage(failureMessage);
				break;
		}
	}
	
	/**
	 * Runs on the UI thread through onPostExecute after setupParams returns, after success,
	 * failure or a rejected URL alike; this 100861 carries the uuid in its data Bundle and no obj.
	 */
	protected void finishDownload(Void result) {
		super.onPostExecute(result);
		notificationManager.cancel(this.notificationId);
		this.finished = true;

		Message message = new Message();
		message.what = 100861;
		message.getData().putString("uuid", this.uuid);
		handler.sendMessage(message);
	}

	/**
	 * publishProgress calls from notifyProgress end here, and only the base AsyncTask behavior
	 * runs.
	 */
	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);
	}
	
	public boolean isValidUrl(String urlString) {
		if (urlString == null || "".equals(urlString.trim()) || !(urlString.trim().startsWith("http://") || urlString.trim().startsWith("https://"))) {
			return false;
		}

		return true;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return setupParams(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishDownload((Void)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		handleProgress((Integer[])values);
	}
}
