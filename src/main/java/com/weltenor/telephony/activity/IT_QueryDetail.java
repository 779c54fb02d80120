/*
 * Shows one of three server pages in a WebView, chosen by the int extra "sign_url", which onCreate
 * reads before initViews. Values 254 and 253 load pages that carry the saved token as the "t"
 * parameter, and 255 loads a page without a token. Any other value, including the default -1 when
 * the extra is missing, loads nothing and leaves the title unset. Back steps through the WebView
 * history before closing.
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.widget.BaseActivity;

/**
 *	套餐查询，话费查询，资费说明
 */
public class IT_QueryDetail extends BaseActivity {

	
	private Button backButton;
	private Button registerButton;
	private TextView titleView;
	WebView webView;
	ProgressBar progressBar;
	
	/**
	 * Must be set before initViews, because the switch there reads it.
	 */
	private int queryType;
	
	
	/** 初始化View */
	private void initViews(){
		backButton = (Button) findViewById(R.id.it_back);
		backButton.setOnClickListener(newClickListener());
		registerButton = (Button) findViewById(R.id.it_register);
		registerButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.it_title);
		
		webView = (WebView) findViewById(R.id.server_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar01);
		progressBar.setVisibility(View.GONE);
		webView.setWebViewClient(new QueryDetailWebViewClient(this)) ;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
		// For example an extra of 253 loads the packagek page with the token attached and sets the
		// title to settings_meal_query.
		switch (queryType) {
		case 254:
			webView.loadUrl("https://app.example/callme/phone/query.jsp?t="+AccountPrefs.getInstance(this).getViopToken()) ;
			titleView.setText(R.string.settings_ticket_query);			
			break;
		case 253:
			webView.loadUrl("https://app.example/callme/phone/packagek.jsp?t="+AccountPrefs.getInstance(this).getViopToken()) ;
			titleView.setText(R.string.settings_meal_query);
		  break;
		case 255:
			webView.loadUrl("http://app.example/callme/phone/explain.jsp") ;
			titleView.setText(R.string.settings_tariff_query);
			break;
		default:
			break;
		}
	}
	
	private ActivityClickListener newClickListener(){
		return new QueryDetailClickListener(this,this) ;
	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_query_detail);
		Intent intent = getIntent();
		// A missing extra yields -1, which falls to the default branch.
		queryType = intent.getIntExtra("sign_url", -1);
		initViews();
	}
	
	
	@Override
	public void onBackPressed() {
		// Back pops the WebView history first, and closeActivity runs only when no earlier page
		// remains.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
		  closeActivity();	
		}
	}


	
	
	
}
