/*
 * OK button of the network-error alert that RechargeProgressHandler shows for code 0x000003; a
 * click only closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  RechargeNetworkDismissListener implements DialogInterface.OnClickListener {
	
	final RechargeProgressHandler handler;
	
	RechargeNetworkDismissListener(RechargeProgressHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
