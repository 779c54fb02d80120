/*
 * Dialog button listener for the recharge screen whose click dismisses the dialog and nothing
 * more.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  RechargeDismissListener implements DialogInterface.OnClickListener {
	
	final IT_Recharge recharge;
	RechargeDismissListener(IT_Recharge recharge){
		this.recharge = recharge;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
