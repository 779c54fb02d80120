/*
 * Sends a charge request built from an opaque param string and a user name while showing a
 * progress dialog. It reports to the handler with 253 and the response text on HTTP 200, 254 on
 * another status, or 255 on a malformed URL or I/O error. Each message is sent only if the dialog
 * was still showing, so cancelling the dialog silences the result.
 */
package com.weltenor.telephony.activity.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class XingChargeThread extends BaseHttpThread {
	private String param;
	private Handler handler;
	private String user;
	private HttpURLConnection connection;

	public XingChargeThread(Context ctx, String param,String user, Handler handler) {
		this.handler = handler;
		this.param = param;
		this.user = user;
		// The dialog is created in the constructor, so the object must be built on a thread that
		// can show dialogs.
		this.showProgress(ctx);
	}

	@Override
	public void run() {
		super.run();
		try {

			// url dynamic
			StringBuffer url = new StringBuffer(
					"https://service.example/app/charge.do?action=vosSecWithNew");
			// param and user are appended as given, with no URL encoding, so characters such as &
			// in them are not escaped here.
			url.append("&param=").append(param).append("&u=").append(user);
			connection = (HttpURLConnection) new URL(url.toString())
					.openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(6000);
			connection.setReadTimeout(6000);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setDoInput(true);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				InputStream inputStream = connection.getInputStream();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream));
				String str = null;
				StringBuffer buffer = new StringBuffer();
				while ((str = reader.readLine()) != null) {
					buffer.append(str);
				}
				// Lines are joined without line breaks, and dismissProgress both closes the dialog
				// and decides whether the result is delivered.
				if (this.dismissProgress()) {
					Message msg = handler.obtainMessage();
					msg.what = 253;
					msg.obj = buffer.toString();
					handler.sendMessage(msg);
				}
				connection.disconnect();
				inputStream.close();
				return;
			}
			connection.disconnect();
			if (this.dismissProgress()) {
				handler.sendEmptyMessage(254);
			}

		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			if (this.dismissProgress()) {
				handler.sendEmptyMessage(255);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			if (connection != null) {
				connection.disconnect();
			}
			// The dialog is dismissed on this failure path too, and the error is reported only if
			// the user had not already cancelled it.
			if (this.dismissProgress()) {
				handler.sendEmptyMessage(255);
			}
		}
	}

}
