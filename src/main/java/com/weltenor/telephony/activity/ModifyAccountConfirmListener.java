package com.weltenor.telephony.activity;

import android.content.DialogInterface;

import com.weltenor.telephony.storage.AccountPrefs;

/**
 * Confirm button that saves the trimmed text from newPhoneEdit through setViopAccount and then
 * closes the screen.
 */
class ModifyAccountConfirmListener implements DialogInterface.OnClickListener {
	
	final IT_ModifyAccount account;
	
	ModifyAccountConfirmListener(IT_ModifyAccount  account){
		this.account = account;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AccountPrefs prefs = AccountPrefs.getInstance(account);
		// trim() removes surrounding whitespace, so an input of " abc " is stored as "abc".
		String newPhone = account.newPhoneEdit.getText().toString().trim();
		prefs.setViopAccount(newPhone);
		// finish() runs only after the value has been written.
		account.finish();
	}
}
