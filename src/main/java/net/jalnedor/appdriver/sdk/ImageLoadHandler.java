/*
 * Turns ImageLoader's status messages (what 0 to 3, with obj an Integer) into AdMessage objects
 * with index 4220000 and sends them to the loader's callbackHandler.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
	final ImageLoader owner;

	ImageLoadHandler(ImageLoader imageLoader) {
		owner = imageLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		Thread current = Thread.currentThread();
		if (!current.isInterrupted()) {
			// obj must be an Integer here, which is what sendStatus always sets.
			int progress = (Integer) msg.obj;
			AdMessage message = AdMessage.create();
			message.setIndex(4220000);
			// Only state 1 carries a position (the progress percentage); the others send -1, and
			// any other what value is sent without setting what or position.
			switch (msg.what) {
			case 0:
				message.setWhat(4220001);
				message.setPosition(-1);
				break;
			case 1:
				message.setWhat(4220002);
				message.setPosition(progress);
				break;
			case 2:
				message.setWhat(4220003);
				message.setPosition(-1);
				break;
			case 3:
				message.setWhat(4220004);
				message.setPosition(-1);
				break;
			}
			message.sendTo(owner.callbackHandler);
		}
		super.handleMessage(msg);
	}
}
