/*
 * Dialog button listener holding the main activity; its click just dismisses the dialog and leaves
 * the activity running.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  MainQuitDismissListener implements DialogInterface.OnClickListener {
	
	final IT_MainActivity activity;
	
	MainQuitDismissListener(IT_MainActivity a){
		activity = a;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
