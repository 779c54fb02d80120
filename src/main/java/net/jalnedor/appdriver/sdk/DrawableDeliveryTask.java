package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

/**
 * Hands a drawable found in the loader's memory cache to the callback.
 */
class DrawableDeliveryTask implements Runnable {

	final ImageLoader loader;
	private final DrawableCallback callback;
	private final Integer position;
	private final Drawable drawable;

	DrawableDeliveryTask(ImageLoader loader, DrawableCallback callback,
			Integer position, Drawable drawable) {
		this.loader = loader;
		this.callback = callback;
		this.position = position;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		callback.onImageReady(position, drawable);
	}
}
