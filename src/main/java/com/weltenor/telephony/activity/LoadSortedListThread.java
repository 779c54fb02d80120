/*
 * Background thread that loads all contacts with an empty query, sorts them with ContactComparator
 * and posts the sorted list to the activity's handler as a what=254 message.
 */
package com.weltenor.telephony.activity;

import android.os.Message;

import com.weltenor.telephony.pinyin.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;

class  LoadSortedListThread extends Thread {
	
	final IT_MainActivity activity;
	
	LoadSortedListThread(IT_MainActivity a){
		activity = a;
	}
	
	public void run() {
		super.run();
		ArrayList persons = activity.queryContacts("");
		Collections.sort(persons, new ContactComparator());
		// obtainMessage binds the message to that handler, so sendMessage delivers the list on the
		// handler's thread.
		Message msg = activity.handler.obtainMessage();
		msg.what = 254;
		msg.obj = persons;
		activity.handler.sendMessage(msg);
	}

}
