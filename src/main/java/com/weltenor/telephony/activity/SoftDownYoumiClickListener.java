/*
 * Delegates each click to showWall on the youmiOffers object held by IT_SoftDown, which must be
 * initialized before the first click.
 */
package com.weltenor.telephony.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the Youmi offer wall when clicked.
 */
class SoftDownYoumiClickListener implements OnClickListener {

	final IT_SoftDown down;

	SoftDownYoumiClickListener(IT_SoftDown down) {
		this.down = down;
	}

	@Override
	public void onClick(View v) {
		down.youmiOffers.showWall();
	}

}
