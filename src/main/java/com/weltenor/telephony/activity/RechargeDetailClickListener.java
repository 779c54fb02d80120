/*
 * Click routing for the recharge-detail screen: back finishes it, the card-select button toggles
 * the amount popup, and the balance button submits the recharge.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.R;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class  RechargeDetailClickListener extends ActivityClickListener {
	
	final IT_RechargeDetail detail;
	
	RechargeDetailClickListener(IT_RechargeDetail detail, Activity a){
		super(a);
		this.detail = detail;
	}
	@Override
	public void onViewClick(View v) {
		switch(v.getId()){
		case R.id.it_back:
			detail.finish();
			break;
		case  R.id.select_card_btn:
			// Works as a toggle: a second press closes an open popup, otherwise the popup opens
			// just below moneyText with no offset.
			if(detail.popupWindow.isShowing()){
				detail.popupWindow.dismiss();
			}else {
				detail.popupWindow.showAsDropDown(detail.moneyText, 0, 0);
			}
			break;
		case R.id.balance_btn:
			detail.submitRecharge();
			break;
		}
	}
}
