package com.weltenor.telephony.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Restarts the downloader when clicked.
 */
class SoftDownRetryClickListener implements OnClickListener {

	final IT_SoftDown down;

	SoftDownRetryClickListener(IT_SoftDown down) {
		this.down = down;
	}

	@Override
	public void onClick(View v) {
		down.downloader.showWall();
	}

}
