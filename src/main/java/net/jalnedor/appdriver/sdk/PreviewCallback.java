/*
 * Shows an asynchronously loaded preview in AdDetailView.previewImage. The one-argument callback
 * clears the image, while a loaded drawable is set only when non-null and otherwise the current
 * image stays.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

class PreviewCallback implements DrawableCallback {

    final AdDetailView owner;

    PreviewCallback(AdDetailView detail) {
        owner = detail;
    }

    @Override
    public void onImageReady(Integer position) {
        owner.previewImage.setImageBitmap(null);
    }

    @Override
    public void onImageReady(Integer position, Drawable result) {
        if (result != null)
            owner.previewImage.setImageDrawable(result);
    }

}
