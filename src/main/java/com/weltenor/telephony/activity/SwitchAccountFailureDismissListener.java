/*
 * OK-button listener for the request-failure alert that SwitchAccountHandler shows as
 * non-cancelable. Pressing it closes the alert and nothing more.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SwitchAccountFailureDismissListener implements OnClickListener{
	final SwitchAccountHandler handler;
	
	SwitchAccountFailureDismissListener(SwitchAccountHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
