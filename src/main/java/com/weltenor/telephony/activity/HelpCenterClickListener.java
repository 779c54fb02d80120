/*
 * Back control of the help center: it first steps back through the WebView's own history and
 * closes the activity only when no earlier page remains. Other view ids are ignored.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class HelpCenterClickListener extends ActivityClickListener{

	final IT_HelpCenter helpCenter;
	
	HelpCenterClickListener(IT_HelpCenter helpCenter, Activity activity){
		super(activity);
		this.helpCenter = helpCenter;
	}
	
	@Override
	public void onViewClick(View view) {
		switch(view.getId()){
		case R.id.it_back:
			//返回
			if(helpCenter.webView.canGoBack()){
				helpCenter.webView.goBack();
			}else{
				helpCenter.closeActivity();
			}
			break;
		}
	}

}
