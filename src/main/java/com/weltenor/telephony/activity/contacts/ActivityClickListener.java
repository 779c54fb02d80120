/*
 * Wraps a view click handler so that any exception thrown by the subclass's onViewClick is printed
 * and shown, as its toString text, in a non-cancelable dialog on the given activity instead of
 * reaching the caller.
 */
package com.weltenor.telephony.activity.contacts;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public abstract class ActivityClickListener implements View.OnClickListener {

	private Activity activity;

	public abstract void onViewClick(View view);

	public ActivityClickListener(Activity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		try {
			this.onViewClick(view);
		} catch (Exception e) {
			e.printStackTrace();
			// The dialog cannot be cancelled with the back key, so it can only be closed with its
			// OK button.
			new AlertDialog.Builder(activity)
					.setTitle("infomation").setMessage(e.toString())
					.setPositiveButton("OK", new DismissListener(this))
					.setCancelable(false).show();
		}
	}

}
