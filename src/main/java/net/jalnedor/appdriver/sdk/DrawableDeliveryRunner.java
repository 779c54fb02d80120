package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

/**
 * Hands a freshly loaded drawable to the callback; a failed load (null) gets the one-argument
 * call.
 */
class DrawableDeliveryRunner implements Runnable {

	final ImageLoader loader;
	private final DrawableCallback callback;
	private final Integer position;
	private final Drawable drawable;

	/**
	 * Callback must be non-null when run is called. Position may be null. Only whether the
	 * drawable is null picks which callback method runs.
	 */
	DrawableDeliveryRunner(ImageLoader loader, DrawableCallback callback,
			Integer position, Drawable drawable) {
		this.loader = loader;
		this.callback = callback;
		this.position = position;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		if (drawable != null) {
			callback.onImageReady(position, drawable);
		} else {
			callback.onImageReady(position);
		}
	}
}
