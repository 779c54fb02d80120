/*
 * Builds an ad banner with a close button, a centered title and an action button, and lets callers
 * change the texts from any thread. showText and showButtonText post a message with code 0 or 1 to
 * a BannerHandler. The handler hands the message back to updateText on the thread whose Looper it
 * was bound to when the view was constructed. The constructor creates that handler before
 * initView, which keeps the caller's Handler, builds the view tree and then applies the background
 * images.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BannerView extends LinearLayout {

	private RelativeLayout container;
	Handler handler;
	/**
	 * BannerHandler uses the no-argument Handler constructor, so this handler binds to the Looper
	 * of the thread that constructs this view, and text updates run there.
	 */
	private final Handler messageHandler;
	private TextView titleText;
	private Button actionButton;
	private ImageButton closeButton;

	public BannerView(Context context, Handler handler) {
		super(context);
		messageHandler = new BannerHandler(this);
		initView(context, handler);
	}

	/**
	 * Code 0 sets the title and code 1 sets the action button; any other code changes nothing.
	 */
	void updateText(int whatId, String info) {
		switch (whatId) {
		case 0:
			titleText.setText(info);
			break;
		case 1:
			actionButton.setText(info);
			break;
		}
	}

	private void applyBackgrounds(Context context) {
		StateListDrawable closeDrawable = StateDrawables.createStateDrawable(
				ImageResources.getCloseButtonNormal(),
				ImageResources.getCloseButtonPressed(),
				ImageResources.getCloseButtonPressed());
		closeButton.setBackgroundDrawable(closeDrawable);

		container.setBackgroundDrawable(StateDrawables
				.toBitmapDrawable(ImageResources.getBannerBackground()));
	}

	private void initView(Context context, Handler handler) {
		this.handler = handler;
		// Must come before applyBackgrounds, which dereferences closeButton and container; both
		// stay null until buildLayout creates them.
		buildLayout(context);
		addView(container);
		applyBackgrounds(context);
	}

	private void buildLayout(Context context) {
		container = AdViewFactory.createPaddedRelativeLayout(context);
		RelativeLayout closeButtonRow = AdViewFactory
				.createRelativeWrapLayout(context);
		container.addView(closeButtonRow);

		closeButton = AdViewFactory.createTrailingImageButton(context);
		closeButton.setOnClickListener(new SdkClickListener(this));
		closeButtonRow.addView(closeButton);

		RelativeLayout titleRow = AdViewFactory
				.createFillRelativeLayout(context);
		container.addView(titleRow);

		titleText = AdViewFactory.createCenteredTextView(context);
		titleText.setText(UiStrings.getEmptyText());
		titleRow.addView(titleText);

		LinearLayout actionRow = AdViewFactory
				.createRightAlignedLayout(context);
		actionRow.setBackgroundDrawable(StateDrawables
				.toBitmapDrawable(ImageResources.getFooterBackground()));
		container.addView(actionRow);

		RelativeLayout actionButtonContainer = AdViewFactory
				.createOffsetRelativeLayout(context);
		actionRow.addView(actionButtonContainer);

		actionButton = AdViewFactory.createAlignedButton(context);
		actionButton.setBackgroundDrawable(StateDrawables
				.toBitmapDrawable(ImageResources.getActionButtonBackground()));
		// Index 0 puts the button first among its container's children.
		actionButtonContainer.addView(actionButton, 0);

		RelativeLayout footerSpacer = AdViewFactory
				.createRelativeWrapLayout(context);
		container.addView(footerSpacer);
	}

	public void showText(String text) {
		// obtainMessage returns a pooled Message already targeted at messageHandler, so
		// sendMessage queues it for BannerHandler.
		Message message = messageHandler.obtainMessage();
		message.what = 0;
		message.obj = text;
		messageHandler.sendMessage(message);
	}

	public void showButtonText(String text) {
		Message message = messageHandler.obtainMessage();
		message.what = 1;
		message.obj = text;
		messageHandler.sendMessage(message);
	}

	public void sendStatus(String status) {
		Message statusMessage = messageHandler.obtainMessage();
		statusMessage.what = 2;
		statusMessage.obj = status;
		messageHandler.sendMessage(statusMessage);
	}
}
