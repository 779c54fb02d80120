/*
 * Keeps the gain-more screen's progress bar in step with page loads and keeps followed links
 * inside the embedded WebView.
 */
package com.weltenor.telephony.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GainMoreWebViewClient extends WebViewClient{

	final IT_GainMoreActivity gainMore;
	
	GainMoreWebViewClient(IT_GainMoreActivity gainMore){
		this.gainMore = gainMore;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		gainMore.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		gainMore.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true tells the WebView the app has handled it, so a
		// followed link opens in this view instead of being handed to another app.
		view.loadUrl(url);
		return true;
	}

}
