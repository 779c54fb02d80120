/*
 * Handles clicks on the contact selection screen by view id. Back finishes it, the it_register
 * button calls selectAll, and the invite button calls sendSms; any other id does nothing.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SelectContactClickListener extends ActivityClickListener {

	final IT_SelectContact contact;
	SelectContactClickListener(IT_SelectContact contact,Activity activity) {
		super(activity);
		this.contact = contact;
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			contact.finish();
			break;
		case R.id.it_register:
			contact.selectAll();
			break;
			//邀请好友
		case R.id.send_invite:
			contact.sendSms();
			break;

		default:
			break;
		}
	}
}
