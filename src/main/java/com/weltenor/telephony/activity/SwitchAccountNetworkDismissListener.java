/*
 * OK-button listener for SwitchAccountHandler's network-error alert. It closes the alert and
 * leaves IT_SwitchAccount open.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SwitchAccountNetworkDismissListener implements OnClickListener{
	
	final SwitchAccountHandler	owner;
	
	SwitchAccountNetworkDismissListener(SwitchAccountHandler owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
