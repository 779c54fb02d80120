/*
 * Delegates each click to the wapsOffers object held by IT_SoftDown, so that field must be set
 * before the button is clicked.
 */
package com.weltenor.telephony.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the Waps offer wall when clicked.
 */
class SoftDownWapsClickListener implements OnClickListener{

	final IT_SoftDown down;
	
	SoftDownWapsClickListener(IT_SoftDown down){
		this.down = down;
	}
	
	@Override
	public void onClick(View v) {
		down.wapsOffers.showOffers();
	}

}
