/*
 * Sends a call request for a caller and content under a token and posts the outcome to the
 * handler. The three values are packed into a JSON object, encrypted with Crypto.encrypt using the
 * key from CallJni, URL-encoded as UTF-8 and sent as the param query value of a POST with no body.
 * The handler gets what 1 with the response text on HTTP 200, what 2 on another status, and what 3
 * on any exception.
 */
package com.weltenor.telephony.activity.thread;

import android.os.Handler;
import android.os.Message;

import com.example.callmejni.CallJni;
import com.weltenor.telephony.pinyin.Crypto;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONStringer;

public class CallThread extends Thread {
	private String caller;
	private String content;
	private Handler handler;
	private HttpURLConnection connection;
	private String token;

	public CallThread(String token, String caller, String content, Handler handler) {
		this.handler = handler;
		this.content = content;
		this.caller = caller;
		this.token = token;
	}

	@Override
	public void run() {
		super.run();
		try {
			// Produces a JSON object with keys t, c and ca holding token, content and caller, in
			// that order.
			JSONStringer stringer = new JSONStringer().object().key("t")
					.value(token).key("c").value(content).key("ca").value(caller)
					.endObject();
			// url dynamic
			StringBuffer url = new StringBuffer(
					"https://service.example/app/user.do?action=call");
			// URL encoding is needed because the encrypted text is placed in the query string,
			// where characters such as + or = would otherwise be misread.
			url.append("&param=").append(
					URLEncoder.encode(
							Crypto.encrypt(stringer.toString(), CallJni.getInstance().getDesKey()),
							"utf-8"));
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
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = buffer.toString();
				handler.sendMessage(msg);
				connection.disconnect();
				inputStream.close();
				// Returning here keeps the non-200 steps below from running after a success.
				return;
			}
			connection.disconnect();
			handler.sendEmptyMessage(2);

		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			handler.sendEmptyMessage(3);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (connection != null) {
				connection.disconnect();
			}
			handler.sendEmptyMessage(3);
		}
	}
}
