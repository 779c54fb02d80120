/*
 * Logs in by POSTing a user name and password as a form-encoded body, then reports to the handler.
 * It sends what 253 with the response text on HTTP 200, 254 on another status, and 255 on a
 * malformed URL or I/O error. When withProgress is set, the constructor shows a progress dialog,
 * so it must be built on a thread that can show dialogs. In that case a result is delivered only
 * if the dialog is still showing when the request ends.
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
import java.net.URLEncoder;

public class LoginTask extends BaseHttpThread {
	private String user;
	private String password;
	private Handler handler;
	private HttpURLConnection connection;
	private boolean withProgress;

	public LoginTask(Context ctx, String user, String password, 
			Handler handler, boolean withProgress) {
		this.user = user;
		this.password = password;
		this.withProgress = withProgress;
		this.handler = handler;
		if (withProgress) {
			this.showProgress(ctx);
		}
	}

	@Override
	public void run() {
		super.run();
		try {
			// url dynamic
			StringBuffer url = new StringBuffer(
					"https://service.example/app/user.do?action=login");
			// Both values are URL-encoded as UTF-8. For example, user "a b" and password "x&y"
			// give u=a+b&p=x%26y.
			String body = "u=" + URLEncoder.encode(user, "utf-8") + "&p=" + URLEncoder.encode(password, "utf-8");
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
			// setDoOutput must be on before getOutputStream. The body must be written before
			// getResponseCode, which is what sends the request.
			connection.setDoOutput(true);
			connection.getOutputStream().write(body.getBytes("utf-8"));
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connection.getInputStream();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream));
				String str = "";
				StringBuffer buffer = new StringBuffer();
				while ((str = reader.readLine()) != null) {
					buffer.append(str);
				}
				// Without a dialog the result is always sent. With one, it is sent only if
				// dismissProgress finds the dialog still showing, so a user who cancelled it gets
				// no message.
				if (this.dismissProgress() || !this.withProgress) {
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
			if (this.dismissProgress() || !this.withProgress) {
				handler.sendEmptyMessage(254);
			}

		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			if (this.dismissProgress() || !this.withProgress) {
				handler.sendEmptyMessage(255);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			// The connection is still null if opening it failed.
			if (connection != null) {
				connection.disconnect();
			}
			if (this.dismissProgress() || !this.withProgress) {
				handler.sendEmptyMessage(255);
			}
		}
	}

}
