/*
 * Click listener for the recharge-query screen that finishes that activity whichever view was
 * clicked, because it never checks the id.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class RechargeAqueryBackListener extends ActivityClickListener {
	
	final IT_RechargeAquery aquery;

	RechargeAqueryBackListener(IT_RechargeAquery aquery, Activity a){
		super(a);
		this.aquery = aquery;
	}
	@Override
	public void onViewClick(View v) {
		aquery.finish();

	}
}
