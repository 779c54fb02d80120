/*
 * Click handler for IT_SignDetail that reacts only to the it_back view by finishing the screen.
 * Clicks on any other view are ignored.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SignDetailClickListener extends ActivityClickListener{

	final IT_SignDetail	detail;
	SignDetailClickListener(IT_SignDetail detail,Activity activity) {
		super(activity);
		this.detail = detail;
	}
	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			detail.finish();
			break;

		default:
			break;
		}
	}

}
