/*
 * Delivers messages to the owning AdDetailView on this Handler's thread. what 0 binds the AppItem
 * carried in obj, and other what values are ignored.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {

    final AdDetailView owner;

    MainMessageHandler(AdDetailView view) {
        owner = view;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // For what 0, obj must be an AppItem, or the cast throws.
                owner.bindAd((AppItem) message.obj);
                break;
        }
    }

}
