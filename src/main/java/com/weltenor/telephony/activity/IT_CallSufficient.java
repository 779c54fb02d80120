/*
 * Opened by IT_CallPhone on reply code 105. It repeats the callee's name and number from the
 * call_phone and call_name extras. The recall area, the back area and the recharge button each get
 * their own CallSufficientClickListener built with this activity. phoneNumber and callName stay
 * package-visible while the views are private.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.widget.BaseActivity;

public class IT_CallSufficient extends BaseActivity {
    private TextView nameView, phoneView, addressView;
    private LinearLayout recallLayout, backLayout;
    private Button rechargeButton;
    String phoneNumber, callName;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.it_call_sufficient);
        initViews();
    }

    /**
     * As in IT_CallPhone, the name view falls back to the number when no call_name extra is
     * present. The address view is always hidden.
     */
    private void initViews() {
        phoneNumber = getIntent().getStringExtra("call_phone");
        callName = getIntent().getStringExtra("call_name");
        nameView = (TextView) findViewById(R.id.call_name);
        if (callName != null) {
            nameView.setText(callName);
        } else {
            nameView.setText(phoneNumber);
        }
        phoneView = (TextView) findViewById(R.id.call_phone);
        addressView = (TextView) findViewById(R.id.call_address);
        addressView.setVisibility(View.GONE);
        phoneView.setText(phoneNumber);

        recallLayout = (LinearLayout) findViewById(R.id.recall_linear);
        backLayout = (LinearLayout) findViewById(R.id.back_linear);
        rechargeButton = (Button) findViewById(R.id.call_recharge);

        recallLayout.setOnClickListener(createClickListener());
        backLayout.setOnClickListener(createClickListener());
        rechargeButton.setOnClickListener(createClickListener());
    }

    private ActivityClickListener createClickListener() {
        return new CallSufficientClickListener(this, this);
    }

}
