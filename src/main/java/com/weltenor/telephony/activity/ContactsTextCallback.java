/*
 * Shows each result string in the contacts screen's symbol text, clearing any running animation so
 * the fade animation restarts from its beginning.
 */
package com.weltenor.telephony.activity;

import com.weltenor.telephony.pinyin.ResultCallback;

class ContactsTextCallback implements ResultCallback{

	final IT_Contacts contacts;
	
	ContactsTextCallback(IT_Contacts contacts){
		this.contacts = contacts;
	}
	
	@Override
	public void onResult(String msg) {
		contacts.symbolText.setText(msg);
		contacts.symbolText.clearAnimation();
		contacts.symbolText.startAnimation(contacts.fadeAnimation);
	}

}
