/*
 * Dialog button listener for the recharge-detail screen whose click only dismisses the dialog,
 * keeping the screen shown.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class RechargeDetailDismissListener implements DialogInterface.OnClickListener {
	
	final IT_RechargeDetail detail;
	
	RechargeDetailDismissListener(IT_RechargeDetail detail){
		this.detail = detail;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
