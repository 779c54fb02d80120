/*
 * Wraps bitmaps as drawables and combines them into StateListDrawables that pick an image by view
 * state; createStateDrawable feeds three bitmaps into the four slots of createStateList.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateDrawables {

	public static Drawable toBitmapDrawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	public static StateListDrawable createStateDrawable(Bitmap normal,
			Bitmap focused, Bitmap pressed) {
		Drawable normalDrawable = toBitmapDrawable(normal);
		Drawable focusedDrawable = toBitmapDrawable(focused);
		Drawable pressedDrawable = toBitmapDrawable(pressed);
		// The pressed image is also shown while the window is focused
		return createStateList(
				normalDrawable,
				pressedDrawable,
				focusedDrawable,
				pressedDrawable
		);
	}

	public static StateListDrawable createStateList(Drawable normal,
			Drawable pressed, Drawable focused, Drawable disabled) {
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable uses the first entry whose states all match, so an enabled, pressed
		// view gets the pressed image before the broader enabled entry can catch it.
		drawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		drawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focused);
		drawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		drawable.addState(new int[] { android.R.attr.state_focused }, focused);
		drawable.addState(new int[] { android.R.attr.state_window_focused }, disabled);
		// The empty state set matches any state and serves as the final fallback.
		drawable.addState(new int[] {}, normal);
		return drawable;
	}
}
