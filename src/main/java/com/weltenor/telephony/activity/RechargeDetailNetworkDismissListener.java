/*
 * OK button of the network-error alert that RechargeDetailHandler shows for code 255; a click only
 * closes it.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;

class  RechargeDetailNetworkDismissListener implements DialogInterface.OnClickListener {
	
	final RechargeDetailHandler handler;
	RechargeDetailNetworkDismissListener(RechargeDetailHandler h){
		handler = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
