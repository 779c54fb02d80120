/*
 * Shows one contact's name and number, taken from the call_name and call_phone extras, with edit,
 * back, call and SMS buttons. initViews reuses the shared header and relabels its register button
 * as the edit button. Every button gets its own ContactDetailClickListener built with this
 * activity. contactName and contactPhone are kept as package-visible fields, so the values remain
 * available after onCreate.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.widget.BaseActivity;

public class IT_ContactDetail extends BaseActivity {

    private Button editButton, backButton, callButton, smsButton;
    private TextView titleView, nameView, phoneView;
    String contactName, contactPhone;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.it_contact_detail);
        initViews();
    }

    private ActivityClickListener createClickListener() {
        return new ContactDetailClickListener(this, this);
    }

    /**
     * The extras are read before any view is filled. Unlike the call screens, there is no
     * fallback: a missing extra passes null to setText.
     */
    private void initViews() {
        contactName = getIntent().getStringExtra("call_name");
        contactPhone = getIntent().getStringExtra("call_phone");

        titleView = (TextView) findViewById(R.id.it_title);
        titleView.setText(R.string.contact_detail_title);

        editButton = (Button) findViewById(R.id.it_register);
        editButton.setText(R.string.contact_edit);
        editButton.setOnClickListener(createClickListener());

        backButton = (Button) findViewById(R.id.it_back);
        backButton.setOnClickListener(createClickListener());

        nameView = (TextView) findViewById(R.id.call_name);
        phoneView = (TextView) findViewById(R.id.call_phone);

        nameView.setText(contactName);
        phoneView.setText(contactPhone);

        callButton = (Button) findViewById(R.id.detail_call);
        callButton.setOnClickListener(createClickListener());

        smsButton = (Button) findViewById(R.id.detail_sms);
        smsButton.setOnClickListener(createClickListener());
    }

}
