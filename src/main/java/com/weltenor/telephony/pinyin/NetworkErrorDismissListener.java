/*
 * Dismisses its dialog; it serves as the OK button of the network-error dialog.
 */
package com.weltenor.telephony.pinyin;

import android.content.DialogInterface;

class NetworkErrorDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
