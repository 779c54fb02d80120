/*
 * Handles the login button of the token dialog: reads the account and password fields by id, trims
 * them and saves them to AccountPrefs, then starts a LoginTask with the saved account and the
 * encoded password.
 */
package com.weltenor.telephony.pinyin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.TextView;

import com.weltenor.telephony.activity.R;
import com.weltenor.telephony.activity.thread.LoginTask;
import com.weltenor.telephony.storage.AccountPrefs;

class TokenLoginClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final Handler handler;
	TokenLoginClickListener(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cast to Dialog relies on this being the AlertDialog from showTokenLoginDialog, whose
		// view holds these ids.
		AccountPrefs.getInstance(context).setViopAccount(((TextView) ((Dialog) dialog).findViewById(R.id.it_login_edit)).getText().toString().trim());
		AccountPrefs.getInstance(context).setVoipPassword(((TextView) ((Dialog) dialog).findViewById(R.id.it_pwd_edit)).getText().toString().trim());
		// Both values are read back from AccountPrefs after saving, so the task gets the trimmed
		// strings; the handler is passed through unchanged.
		new LoginTask(context, AccountPrefs.getInstance(context)
				.getViopAccount(), PasswordEncoder.encode(AccountPrefs
				.getInstance(context).getVoipPassword()), handler, false)
				.start();
	}
}
