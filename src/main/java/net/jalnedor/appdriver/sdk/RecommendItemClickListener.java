/*
 * Reports a tap on one recommendation icon to the RecommendView's callbackHandler with what
 * 4200002 and index 4200000. The position sent is the image view's id, which addItemView sets to
 * the AppItem's index.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;

class RecommendItemClickListener
        implements View.OnClickListener {

    private final IdImageView item;
    final RecommendView owner;

    RecommendItemClickListener(RecommendView view, IdImageView imageview) {
        owner = view;
        item = imageview;
    }

    @Override
    public void onClick(View view) {
        AdMessage message = AdMessage.create();
        message.setWhat(4200002);
        message.setIndex(4200000);
        message.setPosition(item.getId());
        message.sendTo(owner.callbackHandler);
    }

}
