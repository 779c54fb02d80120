/*
 * Dialog button handler for the main activity that only dismisses the dialog it belongs to.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnClickListener{

	final IT_MainActivity mainActivity;
	
	MainDismissListener(IT_MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
