/*
 * Fetches a balance response for a token with one POST request and posts the outcome to the given
 * handler. It sends what 1 with the response text in obj on HTTP 200, what 2 on any other status,
 * and what 3 on a malformed URL or I/O error. isRunning reports true from construction until run
 * has finished its request and reported.
 */
package com.weltenor.telephony.activity.thread;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BalanceThread extends Thread {

	private String token;
	private Handler handler;
	private boolean running = false;
	private HttpURLConnection connection;

	public BalanceThread(String token, Handler handler) {
		this.handler = handler;
		this.token = token;
		// Set in the constructor rather than in run, so the thread reads as running even before
		// start is called.
		running = true;
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public void run() {
		super.run();
		try {

			// url dynamic
			StringBuffer url = new StringBuffer(
					"https://service.example/app/user.do?action=balance");
			// The token is appended to the query as given, without URL encoding.
			url.append("&t=").append(token);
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
				// Lines are joined with their line breaks dropped, so a multi-line body arrives as
				// one string.
				while ((str = reader.readLine()) != null) {
					buffer.append(str);
				}
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = buffer.toString();
				handler.sendMessage(msg);
				connection.disconnect();
				inputStream.close();
			} else {
				connection.disconnect();
				handler.sendEmptyMessage(2);
			}

		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			handler.sendEmptyMessage(3);
		} catch (IOException ex) {
			ex.printStackTrace();
			// The connection is still null if the failure happened before it was opened.
			if (connection != null) {
				connection.disconnect();
			}
			handler.sendEmptyMessage(3);
		}

		running = false;
	}

}
