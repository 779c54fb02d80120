/*
 * Click routing for the recharge screen, switching on the clicked view's id. Back finishes the
 * activity and the refresh view re-requests the balance. Each remaining view starts another screen
 * with an explicit Intent.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.R;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class  RechargeClickListener extends ActivityClickListener {
	
	final IT_Recharge recharge;
	
	RechargeClickListener(IT_Recharge recharge, Activity a){
		super(a);
		this.recharge = recharge;
	}
	@Override
	public void onViewClick(View v) {
		switch(v.getId()){
		case R.id.it_back:
			recharge.finish();
			break;
		case R.id.recharge_reflash:
			// recharge_reflash queries the balance again instead of moving to another screen.
			recharge.requestBalance();
			break;
		// dedicated_hi opens IT_RechargeWebView with no extras.
		case R.id.dedicated_hi:
			Intent intent = new Intent();
			intent.setClass(recharge, IT_RechargeWebView.class);
			recharge.startActivity(intent);
			break;
		// Same target and extra as RechargeAlipayClickListener: IT_AlipayRecharge with charge_type
		// "alipy".
		case R.id.recharge_alipay:
			Intent alipayIntent = new Intent();
			alipayIntent.setClass(recharge, IT_AlipayRecharge.class);
			alipayIntent.putExtra("charge_type", "alipy");
			recharge.startActivity(alipayIntent);
			break;
		// The three carrier cases all open IT_RechargeDetail and differ only in the balance_type
		// extra. That extra holds the carrier's string resource text as the CharSequence returned
		// by getText.
		case R.id.recharge_yidong:
			Intent yidongIntent = new Intent();
			yidongIntent.setClass(recharge, IT_RechargeDetail.class);
			yidongIntent.putExtra("balance_type",recharge.getResources().getText(R.string.yidong_card));
			recharge.startActivity(yidongIntent);
			break;
		case R.id.recharge_liantong:
			Intent liantongIntent = new Intent();
			liantongIntent.setClass(recharge, IT_RechargeDetail.class);
			liantongIntent.putExtra("balance_type",recharge.getResources().getText(R.string.liantong_card));
			recharge.startActivity(liantongIntent);
			break;
		case R.id.recharge_dianxin:
			Intent dianxinIntent = new Intent();
			dianxinIntent.setClass(recharge, IT_RechargeDetail.class);
			dianxinIntent.putExtra("balance_type",recharge.getResources().getText(R.string.dianxin_card));
			recharge.startActivity(dianxinIntent);
			break;
		// On this screen the it_register view opens RechargeDeclare.
		case R.id.it_register:
			Intent declareIntent = new Intent();
			declareIntent.setClass(recharge, RechargeDeclare.class);
			recharge.startActivity(declareIntent);
			break;
		}

	}

}
