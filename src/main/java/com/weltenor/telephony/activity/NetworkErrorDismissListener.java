/*
 * OK-button listener for the network-error alert that RegisterHandler shows as non-cancelable, so
 * this click is what closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class NetworkErrorDismissListener implements OnClickListener{

	final RegisterHandler handler;
	
	NetworkErrorDismissListener(RegisterHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
