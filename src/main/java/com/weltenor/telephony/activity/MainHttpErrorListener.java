/*
 * OK-button handler for the main screen's HTTP-failure prompt; pressing it only dismisses the
 * dialog.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class MainHttpErrorListener implements DialogInterface.OnClickListener{

	final MainHandler handler;
	
	MainHttpErrorListener(MainHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
