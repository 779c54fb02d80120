/*
 * WebView callbacks for the recharge-query screen: the progress bar becomes visible when a page
 * starts loading and is hidden again when it finishes.
 */
package com.weltenor.telephony.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RechargeAqueryWebViewClient extends WebViewClient {
	
	final IT_RechargeAquery aquery;
	
	RechargeAqueryWebViewClient(IT_RechargeAquery aquery){
		super();
		this.aquery = aquery;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		aquery.progressBar.setVisibility(View.GONE);
		
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		aquery.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps clicked links inside this WebView instead
		// of letting the system pick another app.
		view.loadUrl(url);
		return true;
	}
}
