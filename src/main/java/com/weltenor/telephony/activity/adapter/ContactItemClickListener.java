/*
 * Turns a tap on a contact row's name into message code 2 on the adapter's handler, carrying that
 * row's contact. ContactsHandler answers code 2 by opening IT_ContactDetail. The contact is read
 * from the adapter's current list at click time, not at bind time.
 */
package com.weltenor.telephony.activity.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class ContactItemClickListener extends ActivityClickListener {

    private final int position;

    final ContactsAdapter adapter;

    ContactItemClickListener(ContactsAdapter adapter, Activity activity, int position){
        super(activity);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onViewClick(View v) {
        Message message = this.adapter.handler.obtainMessage();
        // show contact detail
        message.what = 2;
        message.obj = this.adapter.contacts.get(position);
        this.adapter.handler.sendMessage(message);
    }

}
