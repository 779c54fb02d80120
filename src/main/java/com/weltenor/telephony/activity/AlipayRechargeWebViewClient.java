package com.weltenor.telephony.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the WebView and shows the progress bar while a page loads.
 */
class AlipayRechargeWebViewClient extends WebViewClient {

  final IT_AlipayRecharge recharge;

  AlipayRechargeWebViewClient(IT_AlipayRecharge recharge) {
    super();
    this.recharge = recharge;
  }

  @Override
  public void onPageFinished(WebView webview, String s) {
    // The bar is hidden once loading ends.
    recharge.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
    recharge.progressBar.setVisibility(View.VISIBLE);
    super.onPageStarted(webview, s, bitmap);
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView webview, KeyEvent keyevent) {
    return super.shouldOverrideKeyEvent(webview, keyevent);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webview, String s) {
    // Loading the URL here and returning true keeps links in this WebView instead of an external
    // browser.
    webview.loadUrl(s);
    return true;
  }
}
