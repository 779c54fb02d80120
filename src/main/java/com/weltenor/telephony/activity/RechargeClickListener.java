package com.weltenor.telephony.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltenor.telephony.R;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;

/**
 * Dispatches the recharge screen's buttons to finishing, refreshing the token, or one of several
 * target screens.
 */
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
		case R.id.dedicated_hi:
			Intent intent = new Intent();
			intent.setClass(recharge, IT_RechargeWebView.class);
			recharge.startActivity(intent);
			break;
		case R.id.recharge_alipay:
			Intent intent1 = new Intent();
			intent1.setClass(recharge, IT_AlipayRecharge.class);
			intent1.putExtra("charge_type", "alipy");
			recharge.startActivity(intent1);
			break;
		case R.id.recharge_yidong:
			Intent intent5 = new Intent();
			intent5.setClass(recharge, IT_RechargeDetail.class);
			// balance_type is a CharSequence taken from a resource, so the value shown depends on
			// the locale.
			intent5.putExtra("balance_type",recharge.getResources().getText(R.string.yidong_card));
			recharge.startActivity(intent5);
			break;
		case R.id.recharge_liantong:
			Intent intent3 = new Intent();
			intent3.setClass(recharge, IT_RechargeDetail.class);
			// Same target screen as above, but balance_type holds the liantong_card text.
			intent3.putExtra("balance_type",recharge.getResources().getText(R.string.liantong_card));
			recharge.startActivity(intent3);
			break;
		case R.id.recharge_dianxin:
			Intent intent4 = new Intent();
			intent4.setClass(recharge, IT_RechargeDetail.class);
			// Same target screen as above, but balance_type holds the dianxin_card text.
			intent4.putExtra("balance_type",recharge.getResources().getText(R.string.dianxin_card));
			recharge.startActivity(intent4);
			break;
		case R.id.it_register:
			Intent intent6 = new Intent();
			// it_register opens RechargeDeclare, not a registration screen.
			intent6.setClass(recharge, RechargeDeclare.class);
			recharge.startActivity(intent6);
			break;
		}

	}

}
