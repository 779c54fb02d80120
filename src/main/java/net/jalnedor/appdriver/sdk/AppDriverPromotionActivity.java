package net.jalnedor.appdriver.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * The offer wall's screen. The IDENTIFIER and MEDIA_ID extras are absent when the download
 * notification opens it; the view then keeps its defaults.
 */
public class AppDriverPromotionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Set before the view is built, as AppDriverUtil's scaling reads these values.
		AdConfig.screenWidth = metrics.widthPixels;
		AdConfig.screenHeight = metrics.heightPixels;
		AdConfig.scale = metrics.density;
		AppDriverView view = new AppDriverView(this);
		setContentView(view);
		if (getIntent().hasExtra("IDENTIFIER")) {
			view.setCategory(getIntent().getStringExtra("IDENTIFIER"));
			// MEDIA_ID falls back to 0 when only IDENTIFIER is present.
			view.setMode(getIntent().getIntExtra("MEDIA_ID", 0));
		}
		view.refresh();
	}
}
