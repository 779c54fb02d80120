/*
 * Opens IT_Recharge on click. IT_SendMoney is both the intent's context and the caller, and the
 * constructor's Activity only goes to ActivityClickListener.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SendMoneyRechargeClickListener extends ActivityClickListener{

	final IT_SendMoney money;
	
	SendMoneyRechargeClickListener(IT_SendMoney money,Activity activity) {
		super(activity);
		this.money = money;
	}

	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent();
		intent.setClass(money, IT_Recharge.class);
		money.startActivity(intent);
	}

}
