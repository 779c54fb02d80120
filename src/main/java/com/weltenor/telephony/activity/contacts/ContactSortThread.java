/*
 * Runs a full, unfiltered contact read off the calling thread and sorts it with ContactComparator.
 * It then delivers the list to the observer's handler as one message with what set to 254 and the
 * list in obj.
 */
package com.weltenor.telephony.activity.contacts;

import android.os.Message;

import com.weltenor.telephony.entity.PhoneContactor;
import com.weltenor.telephony.pinyin.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;

class ContactSortThread extends Thread {
	final ContactObserver observer;

	ContactSortThread(ContactObserver observer) {
		super();
		this.observer = observer;
	}

	@Override
	public void run() {
		super.run();
		ArrayList<PhoneContactor> contactors = this.observer.queryContacts("");
		Collections.sort(contactors, new ContactComparator());
		Message msg = this.observer.handler.obtainMessage();
		msg.what = 254;
		msg.obj = contactors;
		this.observer.handler.sendMessage(msg);
	}

}
