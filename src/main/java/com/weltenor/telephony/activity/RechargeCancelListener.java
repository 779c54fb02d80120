/*
 * Cancel button for a dialog on the recharge screen; the click dismisses the dialog and nothing
 * more.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  RechargeCancelListener implements DialogInterface.OnClickListener {
	
	final IT_Recharge recharge;
	
	RechargeCancelListener(IT_Recharge recharge){
		this.recharge = recharge;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
