/*
 * Starts stubs.StubServer, opens the launcher screen, and walks its view tree to print every
 * visible text or hint. It then lays the decor view out at 480×800, draws it into a bitmap, and
 * writes that to target/start.png. The test passes when at least one text was found.
 */
package com.weltenor.telephony;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltenor.telephony.activity.IT_Login;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the server replacement, then the launcher screen; prints its texts and saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		stubs.StubServer.start();
		IT_Login login = Robolectric.buildActivity(IT_Login.class).setup().get();
		View root = login.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("IT_Login shows:" + texts);
		// The bitmap size must match the exact measure specs and the layout bounds, or the drawing
		// would be cropped or leave empty space.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + png.getAbsolutePath());
		assertTrue(texts.length() > 0);
	}

	private static void collect(View view, StringBuilder texts) {
		// Only the view's own visibility is checked, so a visible TextView inside a hidden parent
		// is still collected. Empty TextViews report their hint instead.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			TextView text = (TextView) view;
			texts.append("\n  [").append(text.length() > 0 ? text.getText() : text.getHint()).append(']');
		}
		// Children are visited in index order, so the printed texts follow the layout's child
		// order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
