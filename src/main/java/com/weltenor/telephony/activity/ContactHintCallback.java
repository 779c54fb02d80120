/*
 * Shows each result string in the contact screen's symbolText and replays the fade animation on
 * it.
 */
package com.weltenor.telephony.activity;

import com.weltenor.telephony.pinyin.ResultCallback;

class ContactHintCallback  implements ResultCallback{
	
	final IT_SelectContact	contact;
	
	ContactHintCallback(IT_SelectContact contact){
		this.contact = contact;
	}
	@Override
	public void onResult(String result) {
		contact.symbolText.setText(result);
		// Cancels a fade that is still running, so each new result restarts it from the beginning.
		contact.symbolText.clearAnimation();
		contact.symbolText.startAnimation(contact.fadeAnimation);
	}

}
