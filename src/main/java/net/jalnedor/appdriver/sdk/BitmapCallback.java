/*
 * Fills the AdDetailView logo from an asynchronous image load. The one-argument callback shows the
 * default icon, while a loaded drawable replaces the logo only when non-null. The position
 * argument is ignored.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

class BitmapCallback
        implements DrawableCallback {

    final AdDetailView owner;

    BitmapCallback(AdDetailView adDetailView) {
        owner = adDetailView;
    }

    @Override
    public void onImageReady(Integer position) {
        owner.logoView.setImageBitmap(AdResources.getIconDefault());
    }

    @Override
    public void onImageReady(Integer position, Drawable result) {
        if (result != null)
            owner.logoView.setImageDrawable(result);
    }
}
