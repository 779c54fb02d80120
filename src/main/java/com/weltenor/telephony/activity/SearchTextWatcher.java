package com.weltenor.telephony.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends each change of the search text to the contacts handler as message 255 with the query.
 */
class SearchTextWatcher implements TextWatcher {

	final IT_Contacts contacts;

	SearchTextWatcher(IT_Contacts contacts) {
		this.contacts = contacts;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every change sends one message carrying the whole current text, not just the changed
		// span, so the handler can filter from scratch.
		Message msg = contacts.handler.obtainMessage();
		msg.what = 255;
		msg.obj = s.toString();
		contacts.handler.sendMessage(msg);
	}
}
