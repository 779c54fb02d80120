/*
 * Forwards every message to its AppDriverView on the looper of the thread that created the
 * handler.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * @ClassName: ViewHandler.java
 * @Description: AppDriverViewへメッセージを渡すハンドラ
 */
class ViewHandler extends Handler {
	final AppDriverView view;

	ViewHandler(AppDriverView sdkView) {
		super();
		view = sdkView;
	}

	public void handleMessage(Message msg) {
		view.handleMessage(msg);
	}
}
