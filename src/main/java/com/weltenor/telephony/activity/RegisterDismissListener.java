/*
 * Dialog button listener that just closes the dialog, leaving IT_Register open with nothing saved.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class RegisterDismissListener implements OnClickListener{
	
	final IT_Register register;
	
	RegisterDismissListener(IT_Register register){
		this.register = register;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
