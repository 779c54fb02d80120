/*
 * Sign-in screen with a header and a single sign button. The header's register button is hidden,
 * and the back and sign buttons each get their own SignActivityClickListener instance.
 */
package com.weltenor.telephony.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.weltenor.telephony.widget.BaseActivity;

public class IT_SignActivity extends BaseActivity {
	private Button signButton;
	private RelativeLayout headLayout;
	private Button backButton;
	private Button registerButton;
	private TextView titleText;

	private void initViews() {
		// Header children are looked up only within sign_head.
		headLayout = (RelativeLayout) findViewById(R.id.sign_head);
		backButton = (Button) headLayout.findViewById(R.id.it_back);
		backButton.setOnClickListener(createClickListener());
		registerButton = (Button) headLayout.findViewById(R.id.it_register);
		registerButton.setVisibility(View.GONE);
		titleText = (TextView) headLayout.findViewById(R.id.it_title);
		titleText.setText(R.string.sign_title);
		signButton = (Button) findViewById(R.id.sign_btn);
		signButton.setOnClickListener(createClickListener());
	}

	private ActivityClickListener createClickListener() {
		return new SignActivityClickListener(this, this);
	}

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.it_sign_widget);
			initViews();
		}
}
