/*
 * Puts an asynchronously loaded icon into the RecommendView item at the given position, falling
 * back to the view's placeholder when no drawable comes back. The position must be a valid index
 * into owner.items.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

class IconLoadCallback
        implements DrawableCallback {

    final RecommendView owner;

    IconLoadCallback(RecommendView view) {
        owner = view;
    }

    @Override
    public void onImageReady(Integer position) {
        ((IdImageView) owner.items.get(position.intValue())).setImageDrawable(owner.placeholderIcon);
    }

    @Override
    public void onImageReady(Integer position, Drawable result) {
        // Both overloads end with either the loaded drawable or the placeholder, so an item never
        // keeps an older icon after a callback.
        if (result != null) {
            ((IdImageView) owner.items.get(position.intValue())).setImageDrawable(result);
            return;
        } else {
            ((IdImageView) owner.items.get(position.intValue())).setImageDrawable(owner.placeholderIcon);
            return;
        }
    }

}
