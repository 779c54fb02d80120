package net.jalnedor.appdriver.sdk;

import android.view.View;

/**
 * Holds the AdDetailView whose dialog a click opens.
 */
class AppPreviewClickListener
        implements View.OnClickListener {

    final AdDetailView owner;

    AppPreviewClickListener(AdDetailView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        // Shows the preview enlarged through showDialog, as RecommendPreviewClickListener does.
        owner.showDialog();
    }
}
