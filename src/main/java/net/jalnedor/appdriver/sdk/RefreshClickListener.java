package net.jalnedor.appdriver.sdk;

import android.view.View;

class RefreshClickListener
        implements View.OnClickListener {

    final AdDetailView owner;

    RefreshClickListener(AdDetailView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        // Refresh reopens the dialog through showDialog, the same as retry.
        owner.showDialog();
    }
}
