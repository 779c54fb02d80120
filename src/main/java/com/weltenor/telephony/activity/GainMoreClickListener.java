/*
 * Launches IT_GainMoreActivity on click. IT_SendMoney serves as both the intent's context and the
 * caller, while the constructor's Activity is handed to ActivityClickListener.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class GainMoreClickListener extends ActivityClickListener{

	final IT_SendMoney money;
	
	GainMoreClickListener(IT_SendMoney money,Activity activity) {
		super(activity);
		this.money = money;
	}

	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent(money, IT_GainMoreActivity.class);
		money.startActivity(intent);
	}

}
