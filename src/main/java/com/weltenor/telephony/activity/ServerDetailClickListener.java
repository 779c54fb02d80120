/*
 * Back control for IT_ServerDetail's web page. Each click steps back one page in the WebView
 * history, and the screen is closed only once no history is left.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class ServerDetailClickListener extends ActivityClickListener{

	final IT_ServerDetail	detail;
	
	ServerDetailClickListener(IT_ServerDetail detail,Activity activity) {
		super(activity);
		this.detail = detail;
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			if(detail.webView.canGoBack()){
				detail.webView.goBack();
			}else{
				detail.closeActivity();
			}
			break;

		default:
			break;
		}
	}

}
