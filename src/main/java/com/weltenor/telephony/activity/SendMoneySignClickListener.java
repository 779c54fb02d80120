/*
 * Opens the check-in screen IT_SignActivity on click. IT_SendMoney is the intent's context and the
 * caller, and the constructor's Activity is passed to ActivityClickListener.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SendMoneySignClickListener extends ActivityClickListener{

	final IT_SendMoney money;
	
	SendMoneySignClickListener(IT_SendMoney money,Activity activity) {
		super(activity);
		this.money = money;
	}

	@Override
	public void onViewClick(View v) {
		// 签到
		Intent intent = new Intent();
		intent.setClass(money, IT_SignActivity.class);
		money.startActivity(intent);
	}

}
