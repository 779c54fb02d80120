/*
 * Confirm button for a dialog over IT_Register: it saves the entered phone and password into
 * AccountPrefs, then finishes the registration screen.
 */
package com.weltenor.telephony.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.weltenor.telephony.storage.AccountPrefs;

class RegisterConfirmListener implements OnClickListener{
	
	final IT_Register register;
	
	RegisterConfirmListener(IT_Register register){
		this.register = register;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//需要保存用户信息
		AccountPrefs.getInstance(register).
		setViopAccount(register.phoneEdit.getText().toString());
		AccountPrefs.getInstance(register).
		setVoipPassword(register.pwdEdit.getText().toString());	
		register.finish();
	}

}
