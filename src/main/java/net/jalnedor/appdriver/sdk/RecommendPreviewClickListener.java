package net.jalnedor.appdriver.sdk;

import android.view.View;

/**
 * Ignores the clicked view and only opens the owner's dialog.
 */
class RecommendPreviewClickListener
        implements View.OnClickListener {

    final AdDetailView owner;

    RecommendPreviewClickListener(AdDetailView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        // Shows the preview enlarged through showDialog, as AppPreviewClickListener does.
        owner.showDialog();
    }
}
