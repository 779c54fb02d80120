/*
 * On click, sends the owning AdDetailView's ad to its handler with what 4170002 and index 4170000.
 * DownloadClickListener sends the same message with what 4170001.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

class DetailClickListener
        implements View.OnClickListener {

    final AdDetailView owner;

    DetailClickListener(AdDetailView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        AdMessage message = AdMessage.create();
        message.setAd(owner.ad);
        message.setWhat(4170002);
        message.setIndex(4170000);
        message.setPosition(-1);
        message.sendTo(owner.handler);
    }

}
