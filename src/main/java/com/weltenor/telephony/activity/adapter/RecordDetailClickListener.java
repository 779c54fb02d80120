/*
 * Turns a tap on a record row's arrow area, where RecordListAdapter attaches it, into message code
 * 1 on the adapter's handler. The message carries the record at the position captured when the row
 * was bound, looked up in the list at click time.
 */
package com.weltenor.telephony.activity.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class RecordDetailClickListener extends ActivityClickListener {

    private final int position;

    final RecordListAdapter adapter;

    RecordDetailClickListener(RecordListAdapter adapter, Activity activity, int position) {
        super(activity);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onViewClick(View v) {
        Message message = this.adapter.handler.obtainMessage();
        message.obj = this.adapter.records.get(position);
        // show record detail
        message.what = 1;
        this.adapter.handler.sendMessage(message);
    }

}
