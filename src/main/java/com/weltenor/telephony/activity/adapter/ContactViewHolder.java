/*
 * Caches a ContactsAdapter row's header strip, name text and call icon; the row keeps it as its
 * tag so reuse skips the lookup.
 */
package com.weltenor.telephony.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactViewHolder {
    TextView nameText;

    LinearLayout sectionLayout;

    ImageView callImage;

    final ContactsAdapter adapter;

    ContactViewHolder(ContactsAdapter adapter) {
        this.adapter = adapter;
    }
}
