/*
 * Sets the icon on the list row whose tag equals the given position, found through the adapter's
 * listView. A row that is no longer on screen is not found and is skipped.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

class ListImageCallback implements DrawableCallback {
	final OfferListAdapter adapter;

	ListImageCallback(OfferListAdapter offerListAdapter) {
		adapter = offerListAdapter;
	}

	@Override
	public void onImageReady(Integer position) {
		View v = adapter.listView.findViewWithTag(position);
		if (v != null) {
			ImageView iconView = (ImageView) v
					.findViewWithTag("88833334");
			// With no drawable given, the row shows the default icon.
			iconView.setImageBitmap(ImageResources.getDefaultIcon());
		}
	}

	@Override
	public void onImageReady(Integer position, Drawable drawable) {
		View v = adapter.listView.findViewWithTag(position);
		// A null drawable leaves the row's current image as it is.
		if ((v != null) && (drawable != null)) {
			ImageView iconView = (ImageView) v
					.findViewWithTag("88833334");
			iconView.setImageDrawable(drawable);
		}
	}

}
