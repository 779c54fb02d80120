/*
 * Feeds an expandable help list from two parallel lists: groups holds one title per group, and
 * children holds, at the same index, the list of text entries shown under that title. Group and
 * child rows are inflated from different layouts, but both must contain help_adapter_text. Both
 * keep a HelpViewHolder as their tag so reused rows skip the lookup. Ids are plain positions, and
 * hasStableIds reports false to match.
 */
package com.weltenor.telephony.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.weltenor.telephony.activity.R;

import java.util.List;

public class HelpAdapter extends BaseExpandableListAdapter {

    private List groups;

    /**
     * Must hold one inner List for every index in groups; getChildrenCount, getChild and
     * getChildView index it by group position and fail otherwise.
     */
    private List children;

    private Context context;


    public HelpAdapter(List groups, List children, Context context) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) children.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        HelpViewHolder childHolder;
        if (convertView == null) {
            childHolder = new HelpViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.help_adapter_detail, null);
            childHolder.textView = (TextView) convertView.findViewById(R.id.help_adapter_text);
            convertView.setTag(childHolder);
        } else {
            childHolder = (HelpViewHolder) convertView.getTag();
        }

        // Entries are cast to CharSequence, so an entry of any other type throws a
        // ClassCastException here.
        childHolder.textView.setText((CharSequence) (((List) children.get(groupPosition))
                .get(childPosition)));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) children.get(groupPosition)).size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports false, so the list treats help entries as not selectable.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        HelpViewHolder groupHolder;
        if (convertView == null) {
            groupHolder = new HelpViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.help_adapter, null);
            groupHolder.textView = (TextView) convertView.findViewById(R.id.help_adapter_text);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (HelpViewHolder) convertView.getTag();
        }

        // Group titles are cast the same way, so groups must hold CharSequence values.
        groupHolder.textView.setText((CharSequence) groups.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

}
