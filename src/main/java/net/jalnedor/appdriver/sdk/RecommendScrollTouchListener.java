/*
 * Watches touches on the recommendation strip. When a drag ends with the strip scrolled fully to
 * the right, it sends what 4200001 with index 4200000 to the callback handler. It always returns
 * false, so the scroll view still handles the scrolling.
 */
package net.jalnedor.appdriver.sdk;

import android.view.MotionEvent;
import android.view.View;

class RecommendScrollTouchListener implements View.OnTouchListener {

    final RecommendView owner;

    RecommendScrollTouchListener(RecommendView view) {
        owner = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // scrollDelta counts move events since the last release, so a tap without movement
                // never sends the message.
                owner.scrollDelta++;
                break;
            default:
                break;

        }
        if ((motionEvent.getAction() == MotionEvent.ACTION_UP) && (owner.scrollDelta > 0)) {
            owner.scrollDelta = 0;
            // This is the right-end test. With container width 900 and viewport 600, the maximum
            // scrollX is 300, and only exactly 300 matches.
            if (owner.scrollView.getScrollX() == owner.itemContainer.getWidth() - owner.scrollView.getWidth()) {
                AdMessage message = AdMessage.create();
                message.setWhat(4200001);
                message.setIndex(4200000);
                message.setPosition(-1);
                message.sendTo(owner.callbackHandler);
            }
        }
        return false;
    }
}
