/*
 * Collects an ad, a text, a position and a message code, then posts itself to a Handler as
 * msg.obj.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * messageを作る
 *
 */
public class AdMessage {
	private AppItem ad;
	private String text;
	private int index;
	private int position;
	private int what;

	public AdMessage() {
		// The text starts as an empty string, so getText returns null only after setText(null).
		this.text = "";
	}

	public static AdMessage create() {
		return new AdMessage();
	}

	public void setAd(AppItem ad) {
		this.ad = ad;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setWhat(int what) {
		this.what = what;
	}

	public AppItem getAd() {
		return ad;
	}

	public int getPosition() {
		return position;
	}

	public String getText() {
		return text;
	}

	/**
	 * The receiver gets what from setWhat and can cast obj back to AdMessage.
	 */
	public void sendTo(Handler handler) {
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = this;
		handler.sendMessage(message);
	}
}
