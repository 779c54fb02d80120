/*
 * Submits a card charge for a user and reports the outcome to the caller's Handler. The
 * constructor stores the five request values and calls showProgress with the given context. run()
 * later puts every value in the URL query of a POST that has no body, reads the whole response,
 * and posts one message: 253 with the body text on HTTP 200, 254 on any other status, 255 when an
 * exception is caught. Each message is sent only if dismissProgress() returns true.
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

public class CardChargeThread extends BaseHttpThread
{
	private String cardType;
	private String cardNumber;
	private String password;
	private String amount;
	private String username;

	/**
	 * Receives the single outcome message; messages come from obtainMessage so they are addressed
	 * to this handler.
	 */
	private Handler handler;

	/**
	 * Held in a field so the IOException branch can disconnect it; it is still null if the failure
	 * happens before openConnection.
	 */
	private HttpURLConnection connection;

	public CardChargeThread(Context context, String username, String cardNumber, String password, String amount,
			String cardType, Handler parent)
	{
		this.handler = parent;
		this.username = username;
		this.cardNumber = cardNumber;
		this.password = password;
		this.amount = amount;
		this.cardType = cardType;

		showProgress(context);
	}

	@Override
	public void run()
	{
		super.run();

		try
		{
			StringBuffer buffer = new StringBuffer();
			// Each value passes through String.valueOf and then UTF-8 URL encoding, so a null
			// field is sent as the text null and a space becomes +; for example an amount of "10
			// 00" is sent as a=10+00.
			buffer.append("https://app.service.example/callme/charge.do?action=card").append("&u=")
					.append(URLEncoder.encode(String.valueOf(username), "utf-8")).append("&c=")
					.append(URLEncoder.encode(String.valueOf(cardNumber), "utf-8")).append("&p=")
					.append(URLEncoder.encode(String.valueOf(password), "utf-8")).append("&f=")
					.append(URLEncoder.encode(String.valueOf(cardType), "utf-8")).append("&a=")
					.append(URLEncoder.encode(String.valueOf(amount), "utf-8"));

			URL url = new URL(buffer.toString());

			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			// Connect and read each give up after 6000 ms, and a timeout arrives as an IOException
			// that ends in message 255.
			connection.setConnectTimeout(6000);
			connection.setReadTimeout(6000);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setDoInput(true);

			// getResponseCode() is the call that sends the request and waits for the status line.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream in = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				StringBuffer strbuffer = new StringBuffer();
				String s;

				// readLine drops line terminators, so a body of "ok" and "1" on two lines reaches
				// the handler as "ok1".
				while ((s = reader.readLine()) != null)
				{
					strbuffer.append(s);
				}

				// When dismissProgress() returns false no message is sent, and the handler hears
				// nothing for this request.
				if (dismissProgress())
				{
					Message msg = handler.obtainMessage();
					msg.what = 253 /* CARD_CHARGE_RESULT */;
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
					msg.what = 254 /* CARD_CHARGE_FAIL */;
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
				msg.what = 255 /* CARD_CHARGE_EXCEPTION */;
				handler.sendMessage(msg);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Null when the exception came before openConnection, for example from URLEncoder.
			if (connection != null)
			{
				connection.disconnect();
			}

			if (dismissProgress())
			{
				Message msg = handler.obtainMessage();
				msg.what = 255 /* CARD_CHARGE_EXCEPTION */;
				handler.sendMessage(msg);
			}
		}
	}
}
