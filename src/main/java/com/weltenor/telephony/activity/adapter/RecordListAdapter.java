/*
 * Lists RecordEntity call records, showing a name, number, time label and relative date per row,
 * and reuses row views through RecordViewHolder. Each bind attaches three new listeners that send
 * the row's record to the handler given at construction: the arrow area sends code 1, and the main
 * area and the time area both send code 0. getCount treats a null list as empty; the other methods
 * index it directly.
 */
package com.weltenor.telephony.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.entity.RecordEntity;
import com.weltenor.telephony.pinyin.DateFormatUtils;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {

    private Context context;

    Handler handler;

    List records;

    public RecordListAdapter(Context context, List records, Handler handler) {
        this.context = context;
        this.records = records;
        this.handler = handler;
    }

    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    public View getView(int pos, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        // A fresh row looks up its seven views once and stores them in the tag; recycled rows
        // reuse them.
        if (convertView == null) {
            holder = new RecordViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.record_adapter, null);
            holder.name = (TextView) convertView.findViewById(R.id.record_name);
            holder.phone = (TextView) convertView.findViewById(R.id.record_phone);
            holder.time = (TextView) convertView.findViewById(R.id.record_time);
            holder.date = (TextView) convertView.findViewById(R.id.record_date);
            holder.recordLinear = (LinearLayout) convertView.findViewById(R.id.record_linear);
            holder.timeLinear = (LinearLayout) convertView.findViewById(R.id.record_time_linear);
            holder.arrowLinear = (LinearLayout) convertView.findViewById(R.id.arrow_linear);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }

        holder.name.setText(((RecordEntity) records.get(pos)).getName());
        holder.phone.setText(((RecordEntity) records.get(pos)).getNumber());
        String date = ((RecordEntity) records.get(pos)).getCallTime();
        // getCallTime() must be at least 10 characters long. The time label shows everything from index 10
        // on, e.g. a 16-character value yields its last 6 characters.
        String timeOfDay = date.substring(10, date.length());
        holder.time.setText(timeOfDay);
        // The full getCallTime() value is passed to formatRelativeDate, not the trimmed part.
        date = DateFormatUtils.formatRelativeDate(date);
        holder.date.setText(date);
        // Listeners are rebuilt on every bind so the captured position matches this row even when
        // the view is recycled.
        holder.arrowLinear.setOnClickListener(new RecordDetailClickListener(this, (Activity) context, pos));
        holder.recordLinear.setOnClickListener(new RecordItemClickListener(this, (Activity) context, pos));
        holder.timeLinear.setOnClickListener(new RecordTimeClickListener(this, (Activity) context, pos));
        return convertView;
    }

}
