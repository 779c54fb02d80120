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
		new LoginTask(context, AccountPrefs.getInstance(context)
				.getViopAccount(), PasswordEncoder.encode(AccountPrefs
				.getInstance(context).getVoipPassword()), handler, false)
				.start();
	}
}
