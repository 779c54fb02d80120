/*
 * Lists PhoneContactor entries with a letter header over the first row of each group that shares
 * an upper-cased first sort-key character, and reuses row views through ContactViewHolder. Because
 * rows are recycled, every bind resets the header's visibility and label and attaches new
 * listeners. Tapping the name sends code 2 and tapping the call icon sends code 0 to the handler
 * given at construction, each carrying the contact at that position.
 */
package com.weltenor.telephony.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.entity.PhoneContactor;

import java.util.ArrayList;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;

    /**
     * ContactItemClickListener and CallClickListener read this field directly to send their
     * messages.
     */
    Handler handler;

    ArrayList contacts;

    public ContactsAdapter(Context context, ArrayList contacts, Handler handler) {
        this.contacts = contacts;
        this.context = context;
        this.handler = handler;
    }

    public int getCount() {
        // Only this method treats a null list as empty; getItem, getView and getPositionForSection
        // index it directly.
        return contacts == null ? 0 : contacts.size();
    }

    public Object getItem(int position) {
        return contacts.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int pos, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // A null convertView means a fresh row: its views are looked up once and kept in the tag,
        // so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ContactViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_row, null);
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section);
            holder.nameText = (TextView) convertView.findViewById(R.id.textView);
            holder.callImage = (ImageView) convertView.findViewById(R.id.contact_call_image);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        // getSortKey() must be non-empty, or charAt(0) throws. Grouping compares upper-cased first
        // characters, so "adam" and "Alice" share the header A.
        String first = ((PhoneContactor) contacts.get(pos)).getSortKey();
        char firstChar = first.toUpperCase().charAt(0);
        if (pos == 0) {
            // Visibility is set in every branch because a recycled row may come from a position
            // whose header had the opposite state.
            holder.sectionLayout.setVisibility(View.VISIBLE);
            addSectionLabel(holder.sectionLayout, first);
        } else {
            char preChar = ((PhoneContactor) contacts.get(pos - 1)).getSortKey().toUpperCase().charAt(0);
            if (firstChar != preChar) {
                holder.sectionLayout.setVisibility(View.VISIBLE);
                addSectionLabel(holder.sectionLayout, first);
            } else {
                holder.sectionLayout.setVisibility(View.GONE);
            }
        }
        holder.nameText.setText(((PhoneContactor) contacts.get(pos)).getName());
        // New listeners are made on each bind so the position they capture is this row's, not the
        // one the recycled view showed before.
        holder.nameText.setOnClickListener(new ContactItemClickListener(this, (Activity) context, pos));
        holder.callImage.setOnClickListener(new CallClickListener(this, (Activity) context, pos));
        return convertView;
    }

    private void addSectionLabel(LinearLayout sectionLayout, String first) {
        // Clearing first matters for recycled rows: without it, each rebind of a header row would
        // add another label beside the old one.
        sectionLayout.removeAllViews();
        TextView textView = new TextView(this.context);
        sectionLayout.setBackgroundColor(-5588020);
        textView.setTextColor(Color.WHITE);
        textView.setText(first.substring(0, 1).toUpperCase());
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(20, 0, 0, 0);
        sectionLayout.addView(textView);
    }

    @Override
    public int getPositionForSection(int section) {
        // '#' maps to row 0. Other sections return the first row whose upper-cased first sort-key
        // character equals them, or -1, e.g. section 'C' over keys "bo", "cai", "Chen" returns 1.
        if (section == '#') {
            return 0;
        }
        for (int i = 0; i < contacts.size(); i++) {
            String first = ((PhoneContactor) contacts.get(i)).getSortKey().toUpperCase();
            char firstChar = first.charAt(0);
            System.out.println("firstChar = " + (int) firstChar);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

}
