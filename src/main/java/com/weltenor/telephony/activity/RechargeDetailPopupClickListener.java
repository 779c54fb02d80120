/*
 * Handles taps inside the amount popup of the recharge-detail screen: picking one of the five
 * options copies its text into moneyText, and the popup then closes.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.weltenor.telephony.R;
import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class  RechargeDetailPopupClickListener extends ActivityClickListener {
	
	final IT_RechargeDetail detail;
	
	RechargeDetailPopupClickListener(IT_RechargeDetail detail, Activity a){
		super(a);
		this.detail = detail;
	}
	@Override
	public void onViewClick(View v) {
		switch(v.getId()){
		case R.id.popup_text_one:
		case R.id.popup_text_two:
		case R.id.popup_text_three:
		case R.id.popup_text_four:
		case R.id.popup_text_five:
			TextView textView = (TextView) v;
			detail.moneyText.setText(textView.getText().toString());
			break;
		}
		// This check runs for every click, including ids outside the five options, so the popup
		// closes even when moneyText is left unchanged.
		if(detail.popupWindow.isShowing()){
			detail.popupWindow.dismiss();
		}
	}
}
