package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded image on the handler's thread; the one-argument form is called when no image
 * could be loaded for the position.
 */
interface DrawableCallback {

	void onImageReady(Integer position);

	/**
	 * DrawableDeliveryRunner calls this form only when the drawable is non-null.
	 */
	void onImageReady(Integer position, Drawable drawable);
}
