/*
 * Shows a static about screen whose only behaviour is a back button wired to an
 * AboutMeClickListener built with this activity.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.widget.Button;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.widget.BaseActivity;

public class IT_AboutMe extends BaseActivity {
    private Button backButton;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.it_about_me);
        initViews();
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.it_back);
        backButton.setOnClickListener(createBackListener());
    }

    /**
     * Returns the listener typed as ActivityClickListener. Both constructor arguments are this
     * activity.
     */
    private ActivityClickListener createBackListener() {
        return new AboutMeClickListener(this, this);
    }
}
