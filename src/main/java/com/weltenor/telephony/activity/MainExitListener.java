/*
 * Dialog button handler that ends the main activity by calling finish on it whichever button was
 * pressed.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class MainExitListener implements DialogInterface.OnClickListener{

	final IT_MainActivity mainActivity;
	
	MainExitListener(IT_MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		mainActivity.finish();
	}

}
