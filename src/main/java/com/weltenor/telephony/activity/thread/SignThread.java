/*
 * Sends a sign request carrying a session token and reports the outcome to the caller's Handler.
 * The constructor stores the token and calls showProgress. run() places the encoded token in the
 * query string of a POST with no body and reads the response. It posts one message to the handler:
 * 253 with the body text on HTTP 200, 254 for any other status, 255 on a caught exception. Each
 * message depends on dismissProgress() returning true.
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

public class SignThread extends BaseHttpThread
{
	private String token;

	private Handler handler;

	private HttpURLConnection connection;

	public SignThread(Context context, String token, Handler parent)
	{
		this.handler = parent;
		this.token = token;

		showProgress(context);
	}

	@Override
	public void run()
	{
		super.run();

		try
		{
			StringBuffer buffer = new StringBuffer();
			// String.valueOf turns a null token into t=null, and reserved characters are escaped,
			// so abc= is sent as t=abc%3D.
			buffer.append("https://app.service.example/callme/charge.do?action=sign").append("&t=")
					.append(URLEncoder.encode(String.valueOf(token), "utf-8"));

			URL url = new URL(buffer.toString());

			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(6000);
			connection.setReadTimeout(6000);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoInput(true);

			// getResponseCode() sends the request; a non-200 status skips body reading and yields
			// 254.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream in = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				StringBuffer strbuffer = new StringBuffer();
				String s;

				// readLine removes line terminators, so multi-line replies are joined with nothing
				// between lines.
				while ((s = reader.readLine()) != null)
				{
					strbuffer.append(s);
				}

				// The message is sent only when dismissProgress() returns true.
				if (dismissProgress())
				{
					Message msg = handler.obtainMessage();
					msg.what = 253 /* SIGN_RESULT */;
					msg.obj = strbuffer.toString();

					handler.sendMessage(msg);
				}

				connection.disconnect();
				in.close();
			}
			else
			{
				connection.disconnect();
				if (dismissProgress())
				{
					Message msg = handler.obtainMessage();
					msg.what = 254 /* SIGN_FAIL */;
					handler.sendMessage(msg);
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();

			if (dismissProgress())
			{
				Message msg = handler.obtainMessage();
				msg.what = 255 /* SIGN_EXCEPTION */;
				handler.sendMessage(msg);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Null when the exception was thrown before openConnection, for instance by
			// URLEncoder.
			if (connection != null)
			{
				connection.disconnect();
			}

			if (dismissProgress())
			{
				Message msg = handler.obtainMessage();
				msg.what = 255 /* SIGN_EXCEPTION */;
				handler.sendMessage(msg);
			}
		}
	}
}
