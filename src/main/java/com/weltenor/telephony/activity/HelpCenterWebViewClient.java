/*
 * Shows the help center's progress bar while a page loads and hides it once loading finishes, and
 * keeps followed links in the same WebView.
 */
package com.weltenor.telephony.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpCenterWebViewClient extends WebViewClient{

	final IT_HelpCenter helpCenter;
	
	HelpCenterWebViewClient(IT_HelpCenter helpCenter){
		this.helpCenter = helpCenter;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		helpCenter.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		helpCenter.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl marks the URL as handled by the app, so a link never leaves
		// for a separate browser.
		view.loadUrl(url);
		return true;
	}

}
