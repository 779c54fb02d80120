/*
 * Handles messages for a MultiThreadDownloader. Codes 1 and 102 show short toasts, and the other
 * two codes pass the String in msg.obj to the owner's task methods.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * MessageHandler
 * <ul>
 * <li>Toast の表示とタスクの後処理を行うHandler.</li>
 * </ul>
 */
class AdMessageHandler extends Handler {

	final MultiThreadDownloader owner;
	private final Context context;

	AdMessageHandler(MultiThreadDownloader owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// pendingMessage is read when this message is handled, not when it was sent.
			Toast.makeText(context.getApplicationContext(),
					owner.pendingMessage, Toast.LENGTH_SHORT).show();
			break;
			
		case 102:
			Toast.makeText(context, UiStrings.getDownloadingText(),
					Toast.LENGTH_SHORT).show();
			break;
			
		// This case has no break, so 100862 runs finishTask and then removeTask with the same
		// String.
		case 100862:
			owner.finishTask((String) msg.obj);
		case 100861:
			owner.removeTask((String) msg.obj);
			break;
			
		default:
			break;
		}
	}
}
