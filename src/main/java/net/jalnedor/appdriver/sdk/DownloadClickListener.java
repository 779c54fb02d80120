/*
 * On click, sends the owning AdDetailView's ad to its handler as an AdMessage with what 4170001,
 * index 4170000 and position -1. Only the what value differs from DetailClickListener.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

class DownloadClickListener
        implements View.OnClickListener {

    final AdDetailView owner;

    DownloadClickListener(AdDetailView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        AdMessage message = AdMessage.create();
        message.setAd(owner.ad);
        message.setWhat(4170001);
        message.setIndex(4170000);
        message.setPosition(-1);
        message.sendTo(owner.handler);
    }

}
