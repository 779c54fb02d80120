/*
 * Completes a switch-account request on the screen's side. Each handled code first hides
 * IT_SwitchAccount's progress dialog, then either passes the response on or shows a blocking
 * alert. Messages with any other code are ignored and leave the progress dialog showing.
 */
package com.weltenor.telephony.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Switch-account handler: 253 means success, 255 network error, 254 request failure.
 */
class SwitchAccountHandler extends Handler {

	final IT_SwitchAccount account;

	SwitchAccountHandler(IT_SwitchAccount account) {
		this.account = account;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 253:
			// The null check covers a progress dialog that was never created, and isShowing skips
			// one that is already closed.
			if (account.progressDialog != null
					&& account.progressDialog.isShowing()) {
				account.progressDialog.dismiss();
			}
			// obj must be a String here, or the cast throws ClassCastException.
			String response = (String) msg.obj;
			account.handleSwitchResponse(response);
			break;

		case 255:
			if (account.progressDialog != null
					&& account.progressDialog.isShowing()) {
				account.progressDialog.dismiss();
			}
			// setCancelable(false) means the OK button, wired to
			// SwitchAccountNetworkDismissListener, is what closes this alert.
			new AlertDialog.Builder(account)
					.setTitle(R.string.prompt)
					.setMessage(R.string.network_error)
					.setPositiveButton(R.string.ok,
							new SwitchAccountNetworkDismissListener(this)).setCancelable(false)
					.show();
			break;

		case 254:
			if (account.progressDialog != null
					&& account.progressDialog.isShowing()) {
				account.progressDialog.dismiss();
			}
			new AlertDialog.Builder(account)
					.setTitle(R.string.prompt)
					.setMessage(R.string.http_request_failure)
					.setPositiveButton(R.string.ok,
							new SwitchAccountFailureDismissListener(this))
					.setCancelable(false).show();
			break;
		default:
			break;
		}
	}

}
