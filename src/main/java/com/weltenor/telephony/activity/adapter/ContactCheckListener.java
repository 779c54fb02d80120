package com.weltenor.telephony.activity.adapter;

import android.widget.CompoundButton;

import com.weltenor.telephony.entity.SelectPhoneContactor;

/**
 * Passes each check change to setSelected of the entity at the position bound when the row was built.
 */
class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final int position;

    final ContactAdapter adapter;
    
    ContactCheckListener(ContactAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       ((SelectPhoneContactor)this.adapter.contacts.get(position)).setSelected(isChecked);
    }

}
