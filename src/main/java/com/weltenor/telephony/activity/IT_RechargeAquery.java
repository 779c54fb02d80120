/*
 * Shows the recharge records page in a WebView. onCreate starts a LoginTask with the saved account
 * and encoded password, then sets up the header. Only when handleTokenResult receives code "200"
 * does it save the new token and call loadWebView, whose URL carries that token as "t". Any other
 * code leaves the WebView unloaded with no message, and a JSON error shows the request-failure
 * dialog.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.storage.AccountPrefs;
import com.weltenor.telephony.pinyin.LogFileWriter;
import com.weltenor.telephony.pinyin.PasswordEncoder;
import com.weltenor.telephony.widget.BaseActivity;
import com.weltenor.telephony.pinyin.TelephonyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  充值记录
 */
public class IT_RechargeAquery extends BaseActivity {


	private WebView webView;
	ProgressBar progressBar;
	
	/**
	 * The login runs every time the activity is created, so the page URL uses the token from this
	 * login.
	 */
	private void loadRecords(){
		new LoginTask(this,AccountPrefs.getInstance(this).getViopAccount(),
				PasswordEncoder.encode(AccountPrefs.getInstance(this).getVoipPassword()),
				recordHandler,true).start() ;
	}
	
	
	private void initViews(){
		Button backButton = (Button) findViewById(R.id.it_back) ;
		backButton.setOnClickListener(new RechargeAqueryBackListener(this,this)) ;
		((TextView)findViewById(R.id.it_title)).setText(R.string.recent_charge_record) ;
		findViewById(R.id.it_register).setVisibility(View.GONE) ;
	}
	
	
	private void loadWebView(){
		webView = (WebView) findViewById(R.id.alipay_webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar01);
		progressBar.setVisibility(View.GONE);
		// buildRecordUrl reads the token at this point, so loadWebView must run after
		// setViopToken, as it does in handleTokenResult.
		webView.loadUrl(buildRecordUrl()) ;
		webView.setWebViewClient(new RechargeAqueryWebViewClient(this)) ;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollbarOverlay(true);		
	}
	
	private String buildRecordUrl(){
		StringBuffer sb = new StringBuffer() ;
		// For example, a token "abc" gives the queryCharge URL ending in "&t=abc".
		sb.append("https://app.example/callme/wcharge.do?action=queryCharge").append("&t=").append(
			AccountPrefs.getInstance(this).getViopToken()) ;
		return sb.toString() ;	
	}
	
	/**
	 * Passed to LoginTask so that the login reply reaches handleTokenResult.
	 */
	private Handler recordHandler = new RechargeAqueryHandler(this) ;
	
	
	/** 处理获取token结果 */
	protected void handleTokenResult(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			String code = jsonObject.getString("code");
			LogFileWriter.appendLog("ModifyPwd dealTokenResult","code:"+code);
			if(code.equals("200")){
				JSONObject contentObject = jsonObject.getJSONObject("content");
				String token = contentObject.getString("token");
				AccountPrefs.getInstance(this).setViopToken(token);
				loadWebView() ;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The failure dialog appears only for JSON errors; non-"200" codes fall through
			// silently.
			TelephonyUtils.showRequestFailureDialog(this);
		}
	}	
	
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.it_recharge_alipay);
		loadRecords() ;
		initViews() ;
	} 

	@Override
	public void onBackPressed() {
		finish() ;
	}
	
	
	
	
}
