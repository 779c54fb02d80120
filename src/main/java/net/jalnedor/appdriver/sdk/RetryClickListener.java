package net.jalnedor.appdriver.sdk;

import android.view.View;

class RetryClickListener
        implements View.OnClickListener {

    final AdDetailView owner;

    RetryClickListener(AdDetailView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        // Retry does the same as refresh and calls showDialog on the view.
        owner.showDialog();
    }
}
