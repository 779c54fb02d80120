/*
 * Moves the drawing of a new recommendation list onto this Handler's thread. setRecommendations
 * posts what 1 with the AppList in obj, and this handler passes it to showRecommendations.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;

class RecommendMessageHandler extends Handler {

    final RecommendView owner;

    RecommendMessageHandler(RecommendView view) {
        owner = view;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.showRecommendations((AppList) message.obj);
                break;
            default:
                break;
        }
    }
}
