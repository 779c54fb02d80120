/*
 * Shows IT_ServerDetail's progress bar while a page loads and hides it when loading finishes. Link
 * navigation stays inside the same WebView.
 */
package com.weltenor.telephony.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class ServerDetailWebViewClient extends WebViewClient{
	
	final IT_ServerDetail detail;
	
	ServerDetailWebViewClient(IT_ServerDetail detail){
		this.detail = detail;
	}
	
	@Override
    public void onPageFinished(WebView view, String url) {
		detail.progressBar.setVisibility(ProgressBar.GONE);
    }
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		detail.progressBar.setVisibility(ProgressBar.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		// Unchanged default: key events are left to the WebView.
		return super.shouldOverrideKeyEvent(view, event);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl stops the system from opening the link elsewhere; the
		// WebView loads it itself.
		view.loadUrl(url);
		return true;
	}
}
