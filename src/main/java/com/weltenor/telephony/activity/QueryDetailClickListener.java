/*
 * Back-button handling for the query-detail screen: a click first steps back through the WebView's
 * history and only closes the activity once no earlier page remains.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.R;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class  QueryDetailClickListener extends ActivityClickListener {
	
	final IT_QueryDetail detail;
	
	QueryDetailClickListener(IT_QueryDetail detail, Activity a){
		super(a);
		this.detail = detail;
	}
	@Override
	public void onViewClick(View v) {
		switch(v.getId()){
		case R.id.it_back:
			if(detail.webView.canGoBack()){
				detail.webView.goBack();
			}else{
				detail.closeActivity();
			}
			break;
		}
	}
}
