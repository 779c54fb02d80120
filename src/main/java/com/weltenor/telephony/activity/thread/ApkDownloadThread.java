/*
 * Downloads a package over HTTP into callme.apk in external storage and reports percentage
 * progress to DownloadService through its handler. When the stream ends, it asks the service to
 * install the file. Progress goes out as what 0 with the percentage in arg1. A protocol or I/O
 * failure, including a non-200 status, goes out as an empty what 1 message. The finally block
 * shuts down the client's connection manager on both the success and failure paths.
 */
package com.weltenor.telephony.activity.thread;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
	private final String url;
	final DownloadService service;

	ApkDownloadThread(DownloadService service, String url) {
		super();
		this.url = url;
		this.service = service;
	}

	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse response = null;
		FileOutputStream fos = null;
		try {
			response = client.execute(get);
			// A non-200 status is turned into an IOException so it takes the same failure path as
			// network errors.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException(response.getStatusLine().toString());
			}
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			InputStream is = entity.getContent();
			// If the entity has no content stream, nothing is written, no message is sent and no
			// install happens.
			if (is != null) {

				File apkFile = new File(Environment
						.getExternalStorageDirectory(), "callme.apk");

				fos = new FileOutputStream(apkFile);
				byte[] buf = new byte[1024];
				int ch = -1;
				int count = 0;
				int cnt = 0;
				while ((ch = is.read(buf)) != -1) {
					fos.write(buf, 0, ch);
					count += ch;
					// report progress every 30 chunks and at the end
					if (cnt == 30 || count == length) {
						Message msg = service.handler.obtainMessage();
						msg.what = 0;
						// Multiplying by 100L keeps the product in long before the cast. For
						// example, 512000 of 1024000 bytes gives 50.
						msg.arg1 = (int) (count * 100L / length);
						msg.sendToTarget();
						cnt = 0;
					} else {
						cnt++;
					}
				}
				fos.flush();
				fos.close();
				// Install is requested only after the file has been flushed and closed.
				this.service.installApk(apkFile);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(1);
		} catch (IOException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(1);
		} finally {
			client.getConnectionManager().shutdown();
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}

	}

}
