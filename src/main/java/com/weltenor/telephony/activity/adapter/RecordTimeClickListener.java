/*
 * RecordListAdapter attaches this to a record row's time area. A tap sends message code 0 with the
 * record at the bound position to the adapter's handler, the same code RecordItemClickListener
 * sends for the main row area.
 */
package com.weltenor.telephony.activity.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class RecordTimeClickListener extends ActivityClickListener {

    private final int position;

    final RecordListAdapter adapter;

    RecordTimeClickListener(RecordListAdapter adapter, Activity activity, int position) {
        super(activity);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onViewClick(View v) {
        Message message = this.adapter.handler.obtainMessage();
        message.obj = this.adapter.records.get(position);
        // call the record's number
        message.what = 0;
        this.adapter.handler.sendMessage(message);
    }

}
