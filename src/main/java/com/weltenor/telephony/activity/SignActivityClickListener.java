/*
 * Handles clicks on the check-in screen. Back finishes it, and the check-in button opens
 * IT_SignDetail and then finishes this screen.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SignActivityClickListener extends ActivityClickListener{

	final IT_SignActivity	activity;
	
	SignActivityClickListener(IT_SignActivity activity,Activity owner) {
		super(owner);
		this.activity = activity;
	}
	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			activity.finish();
			break;
		case R.id.sign_btn:
			// 签到
			Intent intent = new Intent();
			intent.setClass(activity, IT_SignDetail.class);
			activity.startActivity(intent);
			// Finishing after starting IT_SignDetail replaces this screen, so pressing back from
			// the detail screen does not return here.
			activity.finish();
			break;

		default:
			break;
		}
	}

}
