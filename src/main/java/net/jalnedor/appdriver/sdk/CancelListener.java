/*
 * When the loading dialog is cancelled, this only dismisses it; no request is stopped and the view
 * is untouched.
 */
package net.jalnedor.appdriver.sdk;

import android.content.DialogInterface;

/**
 * 
 * @ClassName: CancelListener.java
 * @Description: ダイアログのキャンセル処理
 */
class CancelListener implements DialogInterface.OnCancelListener {

	final AppDriverView view;

	CancelListener(AppDriverView sdkView) {
		view = sdkView;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
