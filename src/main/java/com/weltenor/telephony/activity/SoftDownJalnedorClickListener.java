package com.weltenor.telephony.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the Jalnedor (AppDriver) offer wall when clicked.
 */
class SoftDownJalnedorClickListener implements OnClickListener{

	final IT_SoftDown down;
	
	SoftDownJalnedorClickListener(IT_SoftDown down){
		this.down = down;
	}
	
	@Override
	public void onClick(View v) {
		// Read at click time, so the screen must have created the launcher first.
		down.jalnedorLauncher.launchAd();
	}

}
