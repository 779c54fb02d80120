/*
 * Click handler for the gain-more screen's back control; any click routed to onViewClick finishes
 * that screen.
 */
package com.weltenor.telephony.activity;

import android.app.Activity;
import android.view.View;

import com.weltenor.telephony.activity.contacts.ActivityClickListener;

class GainMoreBackListener extends ActivityClickListener{

	final IT_GainMoreActivity gainMore;
	
	GainMoreBackListener(IT_GainMoreActivity gainMore, Activity activity){
		super(activity);
		this.gainMore = gainMore;
	}
	
	@Override
	public void onViewClick(View view) {
		gainMore.finish();
	}

}
