/*
 * Base for request threads that show a cancelable progress dialog while they work. Subclasses call
 * showProgress from their constructors and dismissProgress when the request ends, and use its
 * result to decide whether to report.
 */
package com.weltenor.telephony.activity.thread;

import android.app.ProgressDialog;
import android.content.Context;

import com.weltenor.telephony.activity.R;

public class BaseHttpThread extends Thread {

	private ProgressDialog progressDialog;

	public BaseHttpThread() {

	}

	/**
	 * Creates a new dialog on each call, so it must run on a thread that can create dialogs,
	 * normally the UI thread.
	 */
	public void showProgress(Context ctx) {
		progressDialog = new ProgressDialog(ctx);
		progressDialog.setProgress(0);
		progressDialog.setTitle(R.string.prompt);
		progressDialog.setMessage(ctx.getResources().getString(
				R.string.http_requesting));
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Returns true only if a dialog exists and is still showing. Because the dialog is cancelable,
	 * a user who backed out of it makes this return false, which subclasses use to drop the
	 * result.
	 */
	public boolean dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			return true;
		}
		return false;
	}

}
