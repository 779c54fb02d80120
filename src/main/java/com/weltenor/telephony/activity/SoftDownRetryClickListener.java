package com.weltenor.telephony.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the Youmi offer wall when clicked.
 */
class SoftDownRetryClickListener implements OnClickListener {

	final IT_SoftDown down;

	SoftDownRetryClickListener(IT_SoftDown down) {
		this.down = down;
	}

	@Override
	public void onClick(View v) {
		down.youmiOffers.showWall();
	}

}
