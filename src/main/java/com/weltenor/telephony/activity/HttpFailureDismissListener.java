/*
 * OK-button listener for the request-failure alert that RegisterHandler builds. It closes the
 * alert and leaves the registration screen as it was.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class HttpFailureDismissListener implements OnClickListener{

	final RegisterHandler handler;
	
	HttpFailureDismissListener(RegisterHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
