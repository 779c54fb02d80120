/*
 * Turns a tap on a contact row's call icon into message code 0 on the adapter's handler, carrying
 * the contact at the bound position. ContactsHandler handles that code by saving a call record and
 * opening IT_CallPhone.
 */
package com.weltenor.telephony.activity.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class CallClickListener extends ActivityClickListener {

    private final int position;

    final ContactsAdapter adapter;

    CallClickListener(ContactsAdapter adapter, Activity activity, int position) {
        super(activity);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onViewClick(View v) {
        Message message = this.adapter.handler.obtainMessage();
        // call the contact
        message.what = 0;
        message.obj = this.adapter.contacts.get(position);
        this.adapter.handler.sendMessage(message);
    }

}
