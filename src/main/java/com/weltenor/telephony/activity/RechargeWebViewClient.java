/*
 * Keeps IT_RechargeWebView's progress bar in step with page loads: it is shown when a page starts
 * and hidden when it finishes. Link navigation stays inside the same WebView instead of being
 * handed to another app.
 */
package com.weltenor.telephony.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class RechargeWebViewClient extends WebViewClient{
	
	final IT_RechargeWebView webView;
	
	RechargeWebViewClient(IT_RechargeWebView webView){
		this.webView = webView;
	}
	
	@Override
    public void onPageFinished(WebView view, String url) {
		webView.progressBar.setVisibility(ProgressBar.GONE);
    }
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		webView.progressBar.setVisibility(ProgressBar.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// Defers to the default, which leaves key events to the WebView.
		return super.shouldOverrideKeyEvent(view, event);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps each clicked link inside this WebView.
		view.loadUrl(url);
		return true;
	}
}
