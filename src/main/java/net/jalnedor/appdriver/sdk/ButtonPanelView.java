/*
 * White, padded panel holding four image buttons in a two-by-two grid, each with a normal and a
 * pressed background image. Every button reports its click by building an AdMessage and sending it
 * to the Handler given to the constructor, so that Handler's owner decides what each button does.
 * The panel keeps no other state.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * 导航按钮面板view
 */
public class ButtonPanelView extends LinearLayout
        implements View.OnClickListener {

    /**
     * Receives every click message. It is set once, in the constructor.
     */
    private Handler clickHandler;
    private LinearLayout buttonColumn;
    private LinearLayout upperRow;
    private LinearLayout lowerRow;
    private ImageButton appButton;
    private ImageButton webButton;
    private ImageButton shopButton;
    private ImageButton recommendButton;

    public ButtonPanelView(Context context, Handler handler) {
        super(context);
        clickHandler = handler;
        // Buttons and listeners are wired during construction, so the panel works as soon as it is
        // created.
        buildButtons(context);
    }

    private void buildButtons(Context context) {
        // The vertical wrapper stacks the two horizontal rows.
        buttonColumn = AdViewFactory.createVerticalWrapper(context);
        upperRow = AdViewFactory.createHorizontalLayout(context);
        lowerRow = AdViewFactory.createHorizontalLayout(context);
        appButton = AdViewFactory.createCenterImageButton(context);
        // The pressed image is passed for both the second and the third state of the state
        // drawable.
        appButton.setBackgroundDrawable(StateDrawables.createStateDrawable(
                AdResources.getAppButtonImage(), AdResources.getAppButtonPressedImage(), AdResources.getAppButtonPressedImage()));
        webButton = AdViewFactory.createCenterImageButton(context);
        webButton.setBackgroundDrawable(StateDrawables.createStateDrawable(
                AdResources.getWebButtonImage(), AdResources.getWebButtonPressedImage(), AdResources.getWebButtonPressedImage()));
        shopButton = AdViewFactory.createCenterImageButton(context);
        shopButton.setBackgroundDrawable(StateDrawables.createStateDrawable(
                AdResources.getShopButtonImage(), AdResources.getShopButtonPressedImage(), AdResources.getShopButtonPressedImage()));
        recommendButton = AdViewFactory.createCenterImageButton(context);
        recommendButton.setBackgroundDrawable(StateDrawables.createStateDrawable(
                AdResources.getRecommendButtonImage(), AdResources.getRecommendButtonPressedImage(), AdResources.getRecommendButtonPressedImage()));
        // The app and web buttons go in upperRow, the shop and recommend buttons in lowerRow.
        upperRow.addView(appButton, 0);
        upperRow.addView(webButton, 1);
        lowerRow.addView(shopButton, 0);
        lowerRow.addView(recommendButton, 1);
        // Explicit indices fix the order: the upper row comes first, and in each row the app or
        // shop button comes first.
        buttonColumn.addView(upperRow, 0);
        buttonColumn.addView(lowerRow, 1);
        // scaleSize(10) gives the same padding on all four sides, scaled through AppDriverUtil.
        setPadding(AppDriverUtil.scaleSize(10), AppDriverUtil.scaleSize(10), AppDriverUtil.scaleSize(10), AppDriverUtil.scaleSize(10));
        addView(buttonColumn);
        // The panel itself is the listener for all four buttons, so onClick tells them apart by
        // identity.
        appButton.setOnClickListener(this);
        webButton.setOnClickListener(this);
        shopButton.setOnClickListener(this);
        recommendButton.setOnClickListener(this);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onClick(View view) {
        // A new message is created for each click and handed to clickHandler. The panel does not
        // keep it.
        AdMessage message = AdMessage.create();
        // All four buttons share index 4180000, and what 4180001 to 4180004 identifies appButton to
        // recommendButton. Any other view sends the message without setWhat being called.
        message.setIndex(4180000);
        if (view == appButton)
            message.setWhat(4180001);
        else if (view == webButton)
            message.setWhat(4180002);
        else if (view == shopButton)
            message.setWhat(4180003);
        else if (view == recommendButton)
            message.setWhat(4180004);
        // Position is always -1 here, whereas RecommendItemClickListener sends an item id.
        message.setPosition(-1);
        message.sendTo(clickHandler);
    }

}
