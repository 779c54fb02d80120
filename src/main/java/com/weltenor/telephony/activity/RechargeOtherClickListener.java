/*
 * Click listener that opens IT_AlipayRecharge with charge_type "other", the same screen
 * RechargeAlipayClickListener opens with "alipy".
 */
package com.weltenor.telephony.activity;

import android.content.Intent;
import android.view.View;

class  RechargeOtherClickListener implements View.OnClickListener {
	
	final IT_Recharge recharge;
	
	RechargeOtherClickListener(IT_Recharge recharge){
		this.recharge = recharge;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(recharge, IT_AlipayRecharge.class);
		intent.putExtra("charge_type", "other");
		recharge.startActivity(intent);
	}
}
