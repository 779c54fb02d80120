/*
 * WebView callbacks for the query-detail screen that show its progress bar while a page loads and
 * hide it when loading finishes.
 */
package com.weltenor.telephony.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class  QueryDetailWebViewClient extends WebViewClient {
	
	final IT_QueryDetail detail;
	
	QueryDetailWebViewClient(IT_QueryDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		detail.progressBar.setVisibility(View.GONE);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		detail.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link in this same view and returning true keeps navigation inside the
		// WebView rather than handing the URL to another app.
		view.loadUrl(url);
		return true;
	}
}
