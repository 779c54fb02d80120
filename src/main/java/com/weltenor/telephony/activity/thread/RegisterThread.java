/*
 * Registers a new account and reports the result to the caller's Handler. The constructor stores
 * the username and password and calls showProgress. run() serializes both into a JSON object and
 * encrypts that text with Crypto.encrypt, using the key from CallJni.getInstance().getDesKey(). It
 * URL-encodes the result into the param query value and POSTs the request with no body. The
 * outcome is posted as 253 with the response text, 254 for a non-200 status, or 255 when anything
 * throws, each only when dismissProgress() returns true.
 */
package com.weltenor.telephony.activity.thread;

import android.content.Context;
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

public class RegisterThread extends BaseHttpThread
{
	private String username;
	private String password;

	private Handler handler;

	private HttpURLConnection connection;

	public RegisterThread(Context context, String username, String password, Handler parent)
	{
		this.handler = parent;
		this.password = password;
		this.username = username;

		showProgress(context);
	}

	@Override
	public void run()
	{
		super.run();

		try
		{
			// JSONStringer escapes quotes, so a username a"b produces {"u":"a\"b","p":...} and
			// stays valid JSON.
			JSONStringer stringer = new JSONStringer().object().key("u").value(username).key("p").value(password)
					.endObject();

			StringBuffer buffer = new StringBuffer();
			// The encrypted text goes into the query string, so it is URL-encoded; the fixed pair
			// c=partner is appended after it.
			buffer.append("https://app.service.example/callme/user.do?action=reg").append("&param=")
					.append(URLEncoder.encode(Crypto.encrypt(stringer.toString(), CallJni.getInstance().getDesKey()), "utf-8"));
			buffer.append("&c=").append("partner");

			URL url = new URL(buffer.toString());

			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(6000);
			connection.setReadTimeout(6000);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoInput(true);

			// getResponseCode() sends the request; only status 200 leads to reading the body.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream in = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				StringBuffer strbuffer = new StringBuffer();
				String s;

				while ((s = reader.readLine()) != null)
				{
					// Line terminators are dropped, so the reply reaches the handler as one joined
					// string.
					strbuffer.append(s);
				}

				if (dismissProgress())
				{
					Message msg = handler.obtainMessage();
					msg.what = 253 /* REGISTER_RESULT */;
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
					msg.what = 254 /* REGISTER_FAIL */;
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
				msg.what = 255 /* REGISTER_EXCEPTION */;
				handler.sendMessage(msg);
			}
		}
		catch (Exception e)
		{
			// This branch catches any remaining exception, including a JSONException from the
			// stringer and whatever the encryption or key lookup throws, so each such failure ends
			// in message 255; MalformedURLException is caught first because it is a subclass.
			e.printStackTrace();
			// Null when the exception came before openConnection, as in the JSON or encryption
			// steps.
			if (connection != null)
			{
				connection.disconnect();
			}

			if (dismissProgress())
			{
				Message msg = handler.obtainMessage();
				msg.what = 255 /* REGISTER_EXCEPTION */;
				handler.sendMessage(msg);
			}
		}
	}
}
