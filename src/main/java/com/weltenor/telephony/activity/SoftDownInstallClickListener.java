package com.weltenor.telephony.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Shows the balance-query view when clicked.
 */
class SoftDownInstallClickListener implements OnClickListener{

	final IT_SoftDown down;
	
	SoftDownInstallClickListener(IT_SoftDown down){
		this.down = down;
	}
	
	@Override
	public void onClick(View v) {
		down.balanceQuery.showOffers();
	}

}
