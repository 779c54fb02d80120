/*
 * Wraps a bitmap in a BitmapDrawable and records its size, read once from the source at
 * construction; the source must not be null.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 
 * @ClassName: BitmapHolder.java
 * @Description: Bitmap
 */
public class BitmapHolder {

	private BitmapDrawable drawable;
	private int width;
	private int height;

	public BitmapHolder(Bitmap source) {
		height = source.getHeight();
		width = source.getWidth();
		drawable = new BitmapDrawable(source);
	}

	public BitmapDrawable getDrawable() {
		return drawable;
	}

	public int getHeight() {
		return height;
	}
}
