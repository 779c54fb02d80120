/*
 * Shows a fixed help page in a WebView under the recharge_dec title. The page loads in onCreate
 * before the header views are set up, and back finishes the activity.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltenor.telephony.widget.BaseActivity;

/**
 *  充值说明页面 
 */
public class IT_RechargeWebView extends BaseActivity {

	private WebView webView;
	ProgressBar progressBar;
	
	private void initViews(){
		Button backButton = (Button) findViewById(R.id.it_back) ;
		backButton.setOnClickListener(new RechargeWebBackListener(this,this)) ;
		((TextView)findViewById(R.id.it_title)).setText(R.string.recharge_dec) ;
		findViewById(R.id.it_register).setVisibility(View.GONE) ;
	}
	
	
	private void loadWebView(){
		webView = (WebView) findViewById(R.id.alipay_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar01);
		progressBar.setVisibility(View.GONE);
		// A fixed URL with no token, so no login is needed first.
		webView.loadUrl("http://help.example/CallCenter/about.html") ;
		webView.setWebViewClient(new RechargeWebViewClient(this)) ;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollbarOverlay(true);		
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_recharge_alipay);
		loadWebView() ;
		initViews() ;
	} 

	@Override
	public void onBackPressed() {
		// Back finishes even when the WebView has history to return to.
		finish() ;
	}
}
