/*
 * Passes each posted message's what code and String payload to its BannerView's updateText.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

	final BannerView owner;

	BannerHandler(BannerView bannerView) {
		owner = bannerView;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.updateText(msg.what, (String) msg.obj);
	}
}
