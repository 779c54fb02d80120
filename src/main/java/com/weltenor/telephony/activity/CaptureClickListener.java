/*
 * Opens CaptureActivity on click, using the IT_SendMoney screen as the launching context and
 * caller. The Activity given to the constructor goes only to ActivityClickListener.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;
import com.zxing.demo.zxing.CaptureActivity;

class CaptureClickListener extends ActivityClickListener{

	final IT_SendMoney money;
	
	CaptureClickListener(IT_SendMoney money,Activity activity){
		super(activity);
		this.money = money;
	}
	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent();
		intent.setClass(money, CaptureActivity.class);
		money.startActivity(intent);
	}

}
