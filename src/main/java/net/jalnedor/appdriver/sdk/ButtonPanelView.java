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

    private Handler clickHandler;
    private LinearLayout topRow;
    private LinearLayout bottomRow;
    private LinearLayout buttonRow;
    private ImageButton button1;
    private ImageButton button2;
    private ImageButton button3;
    private ImageButton button4;

    /**
     * Clicks on all four buttons are reported to the given handler, not handled here.
     */
    public ButtonPanelView(Context context, Handler handler) {
        super(context);
        clickHandler = handler;
        buildButtons(context);
    }

    private void buildButtons(Context context) {
        topRow = AdViewFactory.createVerticalWrapper(context);
        bottomRow = AdViewFactory.createHorizontalLayout(context);
        buttonRow = AdViewFactory.createHorizontalLayout(context);
        button1 = AdViewFactory.createCenterImageButton(context);
        // The pressed image is passed for both of the last two states of each button.
        button1.setBackgroundDrawable(StateDrawables.createStateDrawable(
                AdResources.getPanelButton1Image(), AdResources.getPanelButton1PressedImage(), AdResources.getPanelButton1PressedImage()));
        button2 = AdViewFactory.createCenterImageButton(context);
        button2.setBackgroundDrawable(StateDrawables.createStateDrawable(
                AdResources.getPanelButton2Image(), AdResources.getPanelButton2PressedImage(), AdResources.getPanelButton2PressedImage()));
        button3 = AdViewFactory.createCenterImageButton(context);
        button3.setBackgroundDrawable(StateDrawables.createStateDrawable(
                AdResources.getPanelButton3Image(), AdResources.getPanelButton3PressedImage(), AdResources.getPanelButton3PressedImage()));
        button4 = AdViewFactory.createCenterImageButton(context);
        button4.setBackgroundDrawable(StateDrawables.createStateDrawable(
                AdResources.getPanelButton4Image(), AdResources.getPanelButton4PressedImage(), AdResources.getPanelButton4PressedImage()));
        // Buttons 1 and 2 go in bottomRow, and buttons 3 and 4 go in buttonRow. bottomRow is added
        // to topRow at index 0, so it is the upper row.
        bottomRow.addView(button1, 0);
        bottomRow.addView(button2, 1);
        buttonRow.addView(button3, 0);
        buttonRow.addView(button4, 1);
        topRow.addView(bottomRow, 0);
        topRow.addView(buttonRow, 1);
        // Padding is 10 units on every side, scaled through AppDriverUtil.scaleSize.
        setPadding(AppDriverUtil.scaleSize(10), AppDriverUtil.scaleSize(10), AppDriverUtil.scaleSize(10), AppDriverUtil.scaleSize(10));
        addView(topRow);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onClick(View view) {
        AdMessage message = AdMessage.create();
        // All four buttons share index 4180000, and what 4180001 to 4180004 identifies button1 to
        // button4. Any other view sends the message without setWhat being called.
        message.setIndex(4180000);
        if (view == button1)
            message.setWhat(4180001);
        else if (view == button2)
            message.setWhat(4180002);
        else if (view == button3)
            message.setWhat(4180003);
        else if (view == button4)
            message.setWhat(4180004);
        message.setPosition(-1);
        message.sendTo(clickHandler);
    }

}
