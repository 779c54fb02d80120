/*
 * Dialog button listener whose click only dismisses its dialog and leaves the DedicateRecharge
 * screen open.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DedicateRechargeDismissListener implements OnClickListener{
	final DedicateRecharge recharge;
	
	DedicateRechargeDismissListener(DedicateRecharge recharge){
		this.recharge = recharge;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
