/*
 * Shows a web page with a plain header: onCreate inflates the layout, then initWebView starts
 * loading the page and initHeader wires the back button, sets the title and hides the header's
 * unused register button.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltenor.telephony.widget.BaseActivity;

/**
 * show gain more of the application
 *
 */
public class IT_GainMoreActivity extends BaseActivity {
	private WebView webView;
	ProgressBar progressBar;

	private void initHeader() {
		Button backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(new GainMoreBackListener(this, this));
		TextView titleView = (TextView) findViewById(R.id.it_title);
		titleView.setText(R.string.gain_more);
		View registerButton = findViewById(R.id.it_register);
		// The shared header layout has a register button that this screen does not use; GONE
		// removes it from the layout instead of only making it invisible.
		registerButton.setVisibility(View.GONE);
	}

	private void initWebView() {
		// Customize a page to display information
		webView = (WebView) findViewById(R.id.alipay_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar01);
		// Nothing in this class shows the progress bar again; it starts hidden.
		progressBar.setVisibility(View.GONE);
		webView.loadUrl("http://download.example/action/more.jsp");
		webView.setWebViewClient(new GainMoreWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen at once instead of stepping back through the web view's page
		// history.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_gain_more);
		initWebView();
		initHeader();
	}
}
