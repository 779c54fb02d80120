/*
 * Queries a version endpoint with a query string built by the caller and reports the response to a
 * Handler, showing progress only if asked to. With verbose true the constructor calls
 * showProgress. run() POSTs with no body and posts 253 with the body on HTTP 200, 254 for a
 * non-200 status, or 255 on an exception. The verbose flag also decides whether a message is still
 * sent when dismissProgress() returns false.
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

public class VersionCheckThread extends BaseHttpThread
{
	/**
	 * When true, progress is shown at construction and a message is sent only if dismissProgress()
	 * returns true; when false, the message is sent regardless.
	 */
	private boolean verbose;
	/**
	 * Appended verbatim after the ?, so the caller must pass it already URL-encoded, e.g. a=1&b=2.
	 */
	private String query;

	private Handler handler;

	private HttpURLConnection connection;

	public VersionCheckThread(Context context, String query, Handler parent, boolean verbose)
	{
		this.handler = parent;
		this.query = query;
		this.verbose = verbose;

		if (this.verbose)
		{
			showProgress(context);
		}
	}

	@Override
	public void run()
	{
		super.run();

		try
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append("http://app.service.example/callme/version.do?").append(query);

			URL url = new URL(buffer.toString());

			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			// Connect and read each time out after 6000 ms, and a timeout leads to message 255.
			connection.setConnectTimeout(6000);
			connection.setReadTimeout(6000);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoInput(true);

			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream in = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				StringBuffer strbuffer = new StringBuffer();
				String s;

				while ((s = reader.readLine()) != null)
				{
					// Lines are concatenated without separators, so the handler gets the reply as
					// one string.
					strbuffer.append(s);
				}

				// dismissProgress() is evaluated first and so is still called when verbose is
				// false; in that case the message is sent whatever it returns.
				if (dismissProgress() || !verbose)
				{
					Message msg = handler.obtainMessage();
					msg.what = 253 /* VERSION_CHECK_RESULT */;
					msg.obj = strbuffer.toString();

					handler.sendMessage(msg);
				}

				connection.disconnect();
				in.close();
			}
			else
			{
				connection.disconnect();
				if (dismissProgress() || !verbose)
				{
					Message msg = handler.obtainMessage();
					msg.what = 254 /* VERSION_CHECK_FAIL */;
					handler.sendMessage(msg);
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();

			if (dismissProgress() || !verbose)
			{
				Message msg = handler.obtainMessage();
				msg.what = 255 /* VERSION_CHECK_EXCEPTION */;
				handler.sendMessage(msg);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Null if the exception was raised before openConnection.
			if (connection != null)
			{
				connection.disconnect();
			}

			if (dismissProgress() || !verbose)
			{
				Message msg = handler.obtainMessage();
				msg.what = 255 /* VERSION_CHECK_EXCEPTION */;
				handler.sendMessage(msg);
			}
		}
	}
}
