/*
 * Holds the text view of one HelpAdapter row, group or child, kept as the row's tag.
 */
package com.weltenor.telephony.activity.adapter;

import android.widget.TextView;

class HelpViewHolder {
    TextView textView;

    final HelpAdapter adapter;

    HelpViewHolder(HelpAdapter adapter) {
        this.adapter = adapter;
    }

}
