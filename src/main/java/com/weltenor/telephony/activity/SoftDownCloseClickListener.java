/*
 * Plain View click listener that closes the IT_SoftDown screen with finish.
 */
package com.weltenor.telephony.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SoftDownCloseClickListener implements OnClickListener{

	final IT_SoftDown down;
	
	SoftDownCloseClickListener(IT_SoftDown down){
		this.down = down;
	}
	
	@Override
	public void onClick(View v) {
		down.finish();
	}

}
