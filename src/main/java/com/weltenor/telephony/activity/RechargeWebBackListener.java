/*
 * Back control for the IT_RechargeWebView screen: a click finishes the activity outright, without
 * stepping back through the web view's page history.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class RechargeWebBackListener extends ActivityClickListener{
	final IT_RechargeWebView	webView;
	RechargeWebBackListener(IT_RechargeWebView webView,Activity activity){
		super(activity);
		this.webView = webView;
	}
	@Override
	public void onViewClick(View v) {
		webView.finish();
	}

}
