/*
 * OK-button handler for the main screen's network-error prompt; pressing it only dismisses the
 * dialog.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class MainNetworkErrorListener implements DialogInterface.OnClickListener{

	final MainHandler handler;
	
	MainNetworkErrorListener(MainHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
