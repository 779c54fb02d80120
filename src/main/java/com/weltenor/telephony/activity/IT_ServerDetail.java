/*
 * Shows service terms in two forms: a bundled asset text in a TextView and a remote page in a
 * WebView with JavaScript enabled. onCreate runs initViews, which sets up the header and reads the
 * asset, and then initWebView. Back first walks the WebView's history and closes the activity only
 * when there is nothing left to go back to.
 */
package com.weltenor.telephony.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.widget.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IT_ServerDetail extends BaseActivity {
	private TextView titleText;
	private TextView detailText;
	private Button registerButton;
	private Button backButton;
	WebView webView;
	ProgressBar progressBar;

	/**
	 * Reads the whole stream in 16 KB chunks, decodes the bytes as UTF-8 and turns CRLF line ends
	 * into LF. If an IOException occurs, null is returned.
	 */
	private String readStream(InputStream stream) {
		byte[] buffer = new byte[16 * 1024];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String content = null;
		try {
			int size;
			while ((size = stream.read(buffer)) != -1) {
				out.write(buffer, 0, size);
			}
			stream.close();
			content = new String(out.toByteArray(), "UTF-8");

			content = content.replace("\r\n", "\n");
		} catch (IOException e) {
			// ignore
		}
		return content;
	}
	
	private void initWebView() {
		webView = (WebView) findViewById(R.id.server_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar01);
		// The progress bar starts hidden. ServerDetailWebViewClient, given this activity, receives
		// the WebView's page callbacks.
		progressBar.setVisibility(View.GONE);
		webView.loadUrl("http://app.example/callme/phone/regulation.jsp");
		webView.setWebViewClient(new ServerDetailWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(createBackListener());
		registerButton = (Button) findViewById(R.id.it_register);
		registerButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.it_title);
		titleText.setText(R.string.it_server_title);
		loadDetailText();
	}

	/**
	 * Opens server_detail.txt from the app assets and shows the text that readStream returns.
	 */
	private void loadDetailText() {
		detailText = (TextView) findViewById(R.id.server_detail_text);
		AssetManager assetManager = getAssets();
		InputStream is = null;
		try {
			is = assetManager.open("server_detail.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String content = readStream(is);
		detailText.setText(content);
	}

	private ActivityClickListener createBackListener() {
		return new ServerDetailClickListener(this, this);
	}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.it_server_detail);
			initViews();
			initWebView();
		}

	@Override
		public void onBackPressed() {
			// canGoBack is true only after navigation inside the WebView, so back on the first
			// page closes the activity.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				closeActivity();
			}
		}
}
