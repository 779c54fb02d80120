package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * The web page screen: a web view with a load progress bar on top and a bar of back, forward and
 * reload buttons (ids 1, 2 and 3) at the bottom.
 */
class PromotionView extends RelativeLayout implements View.OnClickListener {

	private WebView webView;
	private ProgressBar progressBar;

	PromotionView(Context context) {
		super(context);
		RelativeLayout buttonBar = AdViewFactory.createButtonBar(context);
		// Must come before the ABOVE rule below, which reads this id.
		buttonBar.setId(4);
		webView = AdViewFactory.createWebView(context);
		// Links open inside the wall instead of in a browser.
		webView.setWebViewClient(new WebViewClient());
		// The callback reads progressBar only when it fires, so it may be set up before that field
		// is assigned further down.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// At 100 the bar hides. Any later lower value, such as a new load or a reload,
				// shows it again.
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		webParams.addRule(RelativeLayout.ABOVE, buttonBar.getId());
		addView(webView, webParams);
		progressBar = AdViewFactory.createProgressBar(context);
		addView(progressBar);
		addView(buttonBar);
		// Expects the bar from createButtonBar to hold views with ids 1 to 3. A missing one makes
		// findViewById return null and throws NullPointerException.
		for (int id = 1; id <= 3; id++) {
			buttonBar.findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		// Ids match the three buttons wired in the constructor. Any other id is ignored.
		switch (view.getId()) {
		case 1:
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case 2:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case 3:
			webView.reload();
			break;
		}
	}

	/**
	 * Resets the bar first, because the previous page may have left it hidden at 100.
	 */
	void loadUrl(String url) {
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	/**
	 * Stops the page and blanks it, so the next page never shows the last one first.
	 */
	void clearPage() {
		webView.stopLoading();
		webView.loadUrl("about:blank");
		webView.clearHistory();
	}
}
