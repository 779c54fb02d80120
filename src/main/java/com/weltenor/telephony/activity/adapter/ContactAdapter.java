/*
 * Lists SelectPhoneContactor entries with a check box per row and a letter header above the first
 * row of each group that shares an upper-cased first sort-key character. Every getView call
 * inflates a new row and ignores convertView, so no row state carries over between positions.
 * Check changes are written back into the entities through ContactCheckListener, so the list
 * itself holds the selection.
 */
package com.weltenor.telephony.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.entity.SelectPhoneContactor;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    
    private Context context;

    /**
     * ContactCheckListener reads this field directly and indexes it with the position captured
     * when the row was built.
     */
    ArrayList contacts;

    public ContactAdapter(Context context, ArrayList contacts) {
        this.contacts = contacts;
        this.context = context;
    }
    
    @Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// The context must be an Activity, since the inflater comes from it; any other Context
		// fails this cast when the first row is drawn.
		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		View view = inflater.inflate(R.layout.select_listview_row, null);
        LinearLayout sectionLayout = (LinearLayout)view.findViewById(R.id.section);
    	
        String first = ((SelectPhoneContactor)contacts.get(pos)).getSortKey();
    	// getSortKey() must be non-empty. Rows must be grouped by upper-cased first character, or a
    	// letter's header repeats.
    	char firstChar = first.toUpperCase().charAt(0);
    	if(pos == 0){
    		addSectionLabel(sectionLayout, first);
    	}else{
    		char preChar = ((SelectPhoneContactor)contacts.get(pos-1)).getSortKey().toUpperCase().charAt(0);
    		if(firstChar != preChar){
    			addSectionLabel(sectionLayout, first);
    		}else{
    			sectionLayout.setVisibility(View.GONE);
    		}
    	}
    	
        TextView nameText = (TextView) view.findViewById(R.id.textView);
        nameText.setText(((SelectPhoneContactor) contacts.get(pos)).getName());
        CheckBox selectCheck = (CheckBox)view.findViewById(R.id.contact_call_check);
        // The checked state is set before the listener is attached. In the reverse order,
        // setChecked would fire the listener for every pre-checked row and pass isSelected()'s value
        // straight back to setSelected.
        selectCheck.setChecked(((SelectPhoneContactor) contacts.get(pos)).isSelected());
        selectCheck.setOnCheckedChangeListener(new ContactCheckListener(this,pos));
        return view;
	}
	
	/**
	 * Adds a white label to the header strip that holds the sort key's first character
	 * upper-cased, e.g. "zhang" gives "Z".
	 */
	private void addSectionLabel(LinearLayout sectionLayout,String first){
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
        // '#' always maps to the first row. Any other section is matched against each row's
        // upper-cased first sort-key character, so with keys "adam", "bob", "Bill" section 'B'
        // returns 1, and a letter with no rows returns -1.
        if (section == '#') {
            return 0;
        }
        for (int i = 0; i < contacts.size(); i++) {
            String first = ((SelectPhoneContactor)contacts.get(i)).getSortKey().toUpperCase();
            char firstChar = first.charAt(0);
            System.out.println("firstChar = " + (int) firstChar);
            if(firstChar == section){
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
