/*
 * On click, sends an AdMessage with what 4150001, index 4150000 and position -1 to the owning
 * BannerView's handler.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

class SdkClickListener
        implements View.OnClickListener {

    final BannerView owner;

    SdkClickListener(BannerView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        AdMessage message = AdMessage.create();
        message.setWhat(4150001);
        message.setIndex(4150000);
        message.setPosition(-1);
        message.sendTo(owner.handler);
    }

}
