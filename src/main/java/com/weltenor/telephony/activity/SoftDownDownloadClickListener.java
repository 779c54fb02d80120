package com.weltenor.telephony.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Shows the record-query view when clicked.
 */
class SoftDownDownloadClickListener implements OnClickListener{

	final IT_SoftDown down;
	
	SoftDownDownloadClickListener(IT_SoftDown down){
		this.down = down;
	}
	
	@Override
	public void onClick(View v) {
		down.recordQuery.launchAd();
	}

}
