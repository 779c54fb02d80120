/*
 * Drives the WebView of the recharge page, showing the screen's progress bar while a page loads
 * and keeping every followed link inside the same view.
 */
package com.weltenor.telephony.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AlipayRechargeWebViewClient extends WebViewClient {

  final IT_AlipayRecharge recharge;

  AlipayRechargeWebViewClient(IT_AlipayRecharge recharge) {
    super();
    this.recharge = recharge;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // The bar is hidden once loading ends.
    recharge.progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // Shown at each page start, so a link followed through shouldOverrideUrlLoading brings the bar
    // back until onPageFinished hides it again.
    recharge.progressBar.setVisibility(View.VISIBLE);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    return super.shouldOverrideKeyEvent(view, event);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Loading the URL here and returning true keeps navigation in this WebView instead of handing
    // it to another app.
    view.loadUrl(url);
    return true;
  }
}
