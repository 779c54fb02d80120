/*
 * Click listener that opens IT_AlipayRecharge from the recharge screen with the extra charge_type
 * set to "alipy"; RechargeOtherClickListener opens the same screen with "other".
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.view.View;

class  RechargeAlipayClickListener implements View.OnClickListener {
	
	final IT_Recharge recharge;
	
	RechargeAlipayClickListener(IT_Recharge recharge){
		this.recharge = recharge;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(recharge, IT_AlipayRecharge.class);
		intent.putExtra("charge_type", "alipy");
		recharge.startActivity(intent);
	}
}
