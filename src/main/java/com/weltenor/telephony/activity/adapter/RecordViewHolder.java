/*
 * Caches a RecordListAdapter row's four text views and three tap regions; the row keeps it as its
 * tag so reuse skips findViewById.
 */
package com.weltenor.telephony.activity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class RecordViewHolder {
    TextView name;

    TextView phone;

    TextView time;
    
    TextView date;

    LinearLayout recordLinear;

    LinearLayout timeLinear;
    
    LinearLayout arrowLinear;

    final RecordListAdapter adapter;

    RecordViewHolder(RecordListAdapter adapter) {
        this.adapter = adapter;
    }

}
