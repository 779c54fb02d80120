/*
 * Opens IT_SoftDown on click. IT_SendMoney is the context and caller, while the constructor's
 * Activity goes to ActivityClickListener.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class SendMoneySoftDownClickListener extends ActivityClickListener{

	final IT_SendMoney money;
	
	SendMoneySoftDownClickListener(IT_SendMoney money,Activity activity) {
		super(activity);
		this.money = money;
	}

	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent(money, IT_SoftDown.class);
		money.startActivity(intent);
	}

}
