/*
 * Builds an insert intent typed for the raw-contact directory on each click and launches it
 * through the held IT_Contacts, not through the Activity passed to the superclass.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

/**
 * Opens the system screen for inserting a new contact.
 */
class AddClickListener extends ActivityClickListener {

	final IT_Contacts contacts;

	AddClickListener(IT_Contacts contacts, Activity activity) {
		super(activity);
		this.contacts = contacts;
	}

	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent("android.intent.action.INSERT");
		intent.setType("vnd.android.cursor.dir/raw_contact");
		contacts.startActivity(intent);
	}
}
