/*
 * Dispatches clicks on the registration screen by view id. Back closes it through closeActivity,
 * the terms link opens IT_ServerDetail, and the register button calls submitRegister; other ids
 * are ignored.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class RegisterClickListener extends ActivityClickListener{

	final IT_Register	register;
	
	RegisterClickListener(IT_Register register,Activity activity) {
		super(activity);
		this.register = register;
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.it_back:
			register.closeActivity();
			break;
		case R.id.it_term_server:
			Intent intent = new Intent();
			intent.setClass(register, IT_ServerDetail.class);
			register.startActivity(intent);
			break;
		case R.id.it_register:
			register.submitRegister();
			break;

		default:
			break;
		}
	}
	
	
}
