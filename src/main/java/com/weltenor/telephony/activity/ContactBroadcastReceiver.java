/*
 * Relays a contact-flag list from a broadcast into the contacts screen. On the
 * "contact_broad_action" action it takes the "contact_flag" parcelable list and posts it to that
 * screen's handler as message 254.
 */
package com.weltenor.telephony.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;

class ContactBroadcastReceiver extends BroadcastReceiver{

	final IT_Contacts contacts;
	
	ContactBroadcastReceiver(IT_Contacts contacts){
		this.contacts = contacts;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("contact_broad_action")){
			ArrayList list = intent.getParcelableArrayListExtra("contact_flag");
			Message msg = contacts.handler.obtainMessage();
			msg.what = 254;
			msg.obj = list;
			contacts.handler.sendMessage(msg);
		}
	}

}
