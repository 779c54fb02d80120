/*
 * Builds the SDK's Android views in code, with one static factory per widget or container, and
 * each call returns a new view that already has its layout params. Sizes mostly come from
 * ImageResources bitmaps passed through AppDriverUtil.scaleSize, and several margins are chosen by
 * AdConfig.scale bands. The static ids link views that a caller puts into the same RelativeLayout:
 * createInputEditText and createLeadingImage share inputId, and createIconImageView and
 * createLeftOfIconLayout share iconViewId. Each view's params type matches the parent it expects,
 * so a view must be added to that kind of parent for its rules, weight and gravity to take effect.
 * createButtonBar is the only method that adds children itself, and getContentWidth derives a
 * width from the screen width minus padding on both sides.
 */
package net.jalnedor.appdriver.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdViewFactory {

	/**
	 * Unscaled padding unit. It goes through scaleSize for the text paddings and the row's top
	 * margin, and is doubled in getContentWidth, so changing it moves all of those together.
	 */
	static int basePadding = 18;
	/**
	 * View ids used as RelativeLayout anchors. They must stay distinct from one another and from
	 * the ids 1 to 3 that createButtonBar assigns, so that LEFT_OF rules resolve to the intended
	 * sibling.
	 */
	static int iconViewId = 3533;
	static int toolbarId = 3534;
	static int frameId = 3535;
	static int headerId = 3536;
	static int inputId = 3537;

	/**
	 * Returns a WebView that fills its LinearLayout parent in both directions, with JavaScript and
	 * plugins switched on in its settings before the caller loads content.
	 */
	public static WebView createWebView(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		WebView webView = new WebView(context);
		webView.setLayoutParams(params);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setPluginsEnabled(true);
		return webView;
	}

	/**
	 * Horizontal bar with a height of scaleSize(10), pinned to the top of a RelativeLayout parent.
	 */
	public static ProgressBar createProgressBar(Context context) {
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, AppDriverUtil
				.scaleSize(10));
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		progress.setLayoutParams(params);
		// setProgress values are measured against 100, so a call with 50 fills half the bar.
		progress.setMax(100);
		return progress;
	}

	/**
	 * ImageButton sized to the scaled button bitmap. The copy constructor keeps the inner params'
	 * width and height, so the result has the same size as the params it is built from.
	 */
	public static ImageButton createReloadButton(Context context) {
		ImageButton button = new ImageButton(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getButtonBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getButtonBitmap().getHeight());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(width, height));
		button.setLayoutParams(params);
		return button;
	}
	
	/**
	 * Amount button for a LinearLayout parent. Its size comes from the amount bitmap, and its
	 * margins and padding depend on the AdConfig.scale band.
	 */
	public static Button createAmountButton(Context context) {
		Button button = new Button(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getAmountBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getAmountBitmap().getHeight());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		// The bands are [1.0, 1.5), [1.5, 2) and everything else, which includes scales below 1.0.
		// For example, a scale of 1.5 takes the second branch and gets a left margin of
		// scaleForDensity(40). A scale of 2.0 falls to the last branch, which uses left margin 30
		// and a vertical-only padding of 2.
		if (1.0 <= AdConfig.scale && AdConfig.scale < 1.5) {
			params.setMargins(AppDriverUtil.scaleForDensity(25), AppDriverUtil.scaleForDensity(5), 0, 0);
			// Padding values here are raw pixels. Only the margins go through scaleForDensity.
			button.setPadding(5, 0, 5, 5);
		} else if (1.5 <= AdConfig.scale && AdConfig.scale < 2) {
			params.setMargins(AppDriverUtil.scaleForDensity(40), AppDriverUtil.scaleForDensity(5), 0, 0);
			button.setPadding(5, 0, 5, 5);
		} else {
			params.setMargins(AppDriverUtil.scaleForDensity(30), AppDriverUtil.scaleForDensity(5), 0, 0);
			button.setPadding(0, 2, 0, 2);
		}
		// A weight of 1 lets the parent LinearLayout give this button a share of the leftover
		// width in proportion to its siblings' weights.
		params.weight = 1.0f;
		button.setText("4000");
		button.setTextColor(Color.WHITE);
		button.setSingleLine();
		// The unit is given explicitly as sp, so the density-adjusted value from scaleForDensity
		// is read as scaled pixels.
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDriverUtil.scaleForDensity(10));
		button.setLayoutParams(params);
		button.setGravity(Gravity.CENTER_HORIZONTAL);

		return button;
	}

	/**
	 * Same size as the amount button, but it uses RelativeLayout params so it can be anchored to a
	 * sibling instead of weighted.
	 */
	public static Button createAlignedButton(Context context) {
		Button button = new Button(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getAmountBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getAmountBitmap().getHeight());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		
		// The scale bands match createAmountButton's, but the offsets differ. For example, at a
		// scale of 1.2 the margins are left 45 and top 15 before scaleForDensity is applied.
		if (1.0 <= AdConfig.scale && AdConfig.scale < 1.5) {
			params.setMargins(AppDriverUtil.scaleForDensity(45), AppDriverUtil.scaleForDensity(15), 0, 0);
		} else if (1.5 <= AdConfig.scale && AdConfig.scale < 2) {
			params.setMargins(AppDriverUtil.scaleForDensity(40), AppDriverUtil.scaleForDensity(20), 0, 0);
		} else {
			params.setMargins(AppDriverUtil.scaleForDensity(70), AppDriverUtil.scaleForDensity(30), 0, 0);
		}
		// Aligns this button's right edge with the sibling whose id is 1 in the same
		// RelativeLayout. If there is no such sibling, the rule has no anchor.
		params.addRule(RelativeLayout.ALIGN_RIGHT, 1);
		
		button.setTextColor(Color.WHITE);
		button.setSingleLine();
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppDriverUtil.scaleForDensity(10));
		button.setLayoutParams(params);
		button.setPadding(5, 0, 5, 5);
		return button;
	}
	
	/**
	 * Image for a RelativeLayout parent, placed to the left of the view with inputId. It only
	 * lands correctly when the view from createInputEditText is in the same parent.
	 */
	public static ImageView createLeadingImage(Context context) {
		int width = AppDriverUtil.scaleSize(ImageResources.getLeadingBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getLeadingBitmap().getHeight());
		ImageView leadingImage = new ImageView(context);
		RelativeLayout.LayoutParams leadingParams = new RelativeLayout.LayoutParams(width, height);
		// These margins are converted from dp with dpToPx, unlike most sizes in this class, which
		// use scaleSize.
		leadingParams.setMargins(AppDriverUtil.dpToPx(context, 20.0F), 0, AppDriverUtil.dpToPx(context, 5.0F), 0);
		leadingParams.addRule(RelativeLayout.LEFT_OF, inputId);
		leadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
	
		leadingImage.setLayoutParams(leadingParams);
		return leadingImage;
	}
	
	/**
	 * Borderless text input that fills the width of its RelativeLayout parent. Its id is the
	 * anchor that createLeadingImage refers to.
	 */
	public static EditText createInputEditText(Context context) {
		RelativeLayout.LayoutParams input = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		EditText inputEditText = new EditText(context);
		inputEditText.setTextSize(15);
		// A null background removes the default input frame, so only the text shows over the
		// parent's own background.
		inputEditText.setBackgroundDrawable(null);
		input.addRule(RelativeLayout.CENTER_VERTICAL);
		inputEditText.setTextColor(Color.BLACK);
		inputEditText.setLayoutParams(input);
		inputEditText.setId(inputId);
		return inputEditText;
	}

	/**
	 * Icon pinned to the right edge and centred vertically. It gets iconViewId so that
	 * createLeftOfIconLayout can sit to its left.
	 */
	public static ImageView createIconImageView(Context context) {
		int width = AppDriverUtil.scaleSize(ImageResources.getIconBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getIconBitmap().getHeight());
		ImageView iconView = new ImageView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(AppDriverUtil.dpToPx(context, 5.0F), 0, AppDriverUtil.dpToPx(context, 5.0F), 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// The highlight bitmap is passed for both the second and the third argument, and the plain
		// icon bitmap is passed first.
		Drawable stateDrawable = StateDrawables.createStateDrawable(ImageResources.getIconBitmap(), ImageResources.getIconHighlightBitmap(), ImageResources.getIconHighlightBitmap());
		iconView.setBackgroundDrawable(stateDrawable);
		iconView.setLayoutParams(params);
		iconView.setId(iconViewId);
		return iconView;
		
	}
	
	/**
	 * Horizontal LinearLayout whose FILL_PARENT width is cut off at the left edge of the
	 * iconViewId view. This holds only when both share one RelativeLayout parent.
	 */
	public static LinearLayout createLeftOfIconLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		params.addRule(RelativeLayout.LEFT_OF, iconViewId);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(params);
		return layout;
	}
	
	/**
	 * Horizontal row for a LinearLayout parent: full width, height wrapping its children.
	 */
	public static LinearLayout createHorizontalLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout parent = new LinearLayout(context);
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
		parent.setOrientation(LinearLayout.HORIZONTAL);
		parent.setLayoutParams(parentParams);
		return parent;
	}
	
	/**
	 * ImageButton with a size scaled from the plain button bitmap, using LinearLayout params
	 * rather than the RelativeLayout params the other image buttons use.
	 */
	public static ImageButton createPlainImageButton(Context context) {
		ImageButton button = new ImageButton(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getPlainButtonBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getPlainButtonBitmap().getHeight());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(width, height));
		button.setLayoutParams(params);
		return button;
	}
	
	/**
	 * Same scaled size as createReloadButton and createForwardButton. createButtonBar replaces
	 * these params when it adds the button.
	 */
	public static ImageButton createBackButton(Context context) {
		ImageButton button = new ImageButton(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getButtonBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getButtonBitmap().getHeight());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(width, height));
		button.setLayoutParams(params);
		return button;
	}

	public static ImageButton createForwardButton(Context context) {
		ImageButton button = new ImageButton(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getButtonBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getButtonBitmap().getHeight());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(width, height));
		button.setLayoutParams(params);
		return button;
	}

	/**
	 * Full-width RelativeLayout pinned to the bottom of a RelativeLayout parent. Its height is
	 * derived from the toolbar bitmap.
	 */
	public static RelativeLayout createBottomAnchoredLayout(Context context) {
		int scaleHeight = AppDriverUtil.scaleSize(ImageResources.getToolbarBitmap().getHeight());
		// The bitmap height goes through scaleSize twice, and the result is multiplied by 1.5 and
		// truncated. For example, a doubly scaled value of 75 gives (int) 112.5 = 112.
		int layoutHeight = (int) (AppDriverUtil.scaleSize(scaleHeight) * 1.5);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, layoutHeight);
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.setLayoutParams(layoutParams);
		return layout;
	}

	/**
	 * RelativeLayout for a LinearLayout parent with a scale-dependent left or top offset.
	 */
	public static RelativeLayout createOffsetRelativeLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A scale in [1.0, 1.5) takes the first branch. The second condition can only hold when
		// the first fails, so only an exact 1.5 reaches it and gets 5/5 margins. Every other scale
		// gets a zero left margin.
		if (1.0 <= AdConfig.scale && AdConfig.scale < 1.5) {
			layoutParams.setMargins(AppDriverUtil.scaleSize(-20), 0,0, 0);
		} else if (1 < AdConfig.scale && AdConfig.scale <= 1.5) {
			layoutParams.setMargins(AppDriverUtil.scaleSize(5), AppDriverUtil.scaleSize(5), 0, 0);
		} else {
			layoutParams.setMargins(AppDriverUtil.scaleSize(0), 0,0, 0);
		}
		layout.setLayoutParams(layoutParams);
		return layout;
	}

	/**
	 * RelativeLayout that wraps its width and matches its parent's height. Only width and height
	 * carry over from the LinearLayout params.
	 */
	public static RelativeLayout createRelativeWrapLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(params));
		return layout;
	}
	
	/**
	 * ImageButton sized from the trailing bitmap, centred vertically, with a scaled left gap of 6
	 * from whatever precedes it.
	 */
	public static ImageButton createTrailingImageButton(Context context) {
		ImageButton button = new ImageButton(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getTrailingBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getTrailingBitmap().getHeight());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(width, height));
		// RelativeLayout treats any nonzero value for a verb rule such as CENTER_VERTICAL as on,
		// so 1 simply enables it.
		params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		params.setMargins(AppDriverUtil.scaleSize(6), 0, 0, 0);
		button.setLayoutParams(params);
		return button;
	}

	/**
	 * Vertical LinearLayout that fills its LinearLayout parent in both directions.
	 */
	public static LinearLayout createVerticalLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		LinearLayout parent = new LinearLayout(context);
		LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(parentParams);
		return parent;
	}

	/**
	 * RelativeLayout that fills its RelativeLayout parent. The LinearLayout params only carry the
	 * two FILL_PARENT sizes.
	 */
	public static RelativeLayout createFillRelativeLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(params));
		return layout;
	}

	/**
	 * Header-sized RelativeLayout. Its width is the raw AdConfig.screenWidth, not passed through
	 * scaleSize, and its height is the scaled header bitmap height.
	 */
	public static RelativeLayout createSizedLayout(Context context) {
		int width = AdConfig.screenWidth;
		int height = AppDriverUtil.scaleSize(ImageResources.getHeaderBitmap().getHeight());
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(width, height));
		layout.setLayoutParams(headerParams);
		return layout;
	}

	/**
	 * Horizontal row at the top of a RelativeLayout parent, with its children centred and a scaled
	 * left padding of 5.
	 */
	public static LinearLayout createHorizontalHeaderLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		// Any scale from 1.0 up to but not including 2.0 shifts the row left by scaleSize(-20).
		// Lower or higher scales get no shift.
		if (1.0 <= AdConfig.scale && AdConfig.scale < 2.0) {
			layoutParams.setMargins(AppDriverUtil.scaleSize(-20), 0,0, 0);
		} else {
			layoutParams.setMargins(AppDriverUtil.scaleSize(0), 0,0, 0);	
		}
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(AppDriverUtil.scaleSize(5), 0, 0, 0);
		return layout;
	}

	/**
	 * Image pinned to the left and centred vertically in a RelativeLayout parent.
	 */
	public static ImageView createStartImageView(Context context) {
		ImageView imageView = new ImageView(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getStartBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getStartBitmap().getHeight());
		// Width and height were already scaled when they were read, and they are scaled again
		// here, so the view's size is the bitmap size run through scaleSize twice.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(AppDriverUtil.scaleSize(width), AppDriverUtil.scaleSize(height)));
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		imageView.setLayoutParams(params);
		return imageView;
	}
	
	/**
	 * Black title text centred vertically. The size given without a unit is read as sp.
	 */
	public static TextView createTitleTextView(Context context) {
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView title = new TextView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textViewParams);
		params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		title.setLayoutParams(params);
		title.setTextSize(AppDriverUtil.scaleForDensity(20));
		title.setTextColor(Color.BLACK);

		return title;
	}
	
	/**
	 * Caption at the left of a RelativeLayout parent. Its scaled left margin is 25 and its bottom
	 * margin is 10, so vertical centring ends up slightly above the middle.
	 */
	public static TextView createCaptionTextView(Context context) {
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView caption = new TextView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textViewParams);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		params.setMargins(AppDriverUtil.scaleSize(25),0,0,AppDriverUtil.scaleSize(10));
		caption.setLayoutParams(params);
		caption.setTextSize(AppDriverUtil.scaleForDensity(12));

		return caption;
	}
	
	
	/**
	 * Full-width white button with black, centred 20sp text. No rules are set, so it sits at the
	 * top-left of a RelativeLayout parent.
	 */
	public static Button createFullWidthButton(Context context) {
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Button button = new Button(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewParams);
		button.setTextSize(20.0f);
		button.setBackgroundColor(Color.WHITE);
		button.setTextColor(Color.BLACK);
		button.setGravity(Gravity.CENTER);
		button.setLayoutParams(params);
		return button;
	}
	
	/**
	 * Bold button pinned to the left edge. It can share a RelativeLayout with
	 * createBoldRightButton, which pins to the opposite edge.
	 */
	public static Button createBoldLeftButton(Context context) {
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Button button = new Button(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewParams);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		button.setTextSize(15.0f);
		button.setBackgroundColor(Color.WHITE);
		button.setTextColor(Color.BLACK);
		// The label is taken from UiStrings at creation time, so a later change to that text is
		// not reflected in buttons that already exist.
		button.setText(UiStrings.getHelpTitle());
		button.setTypeface(Typeface.DEFAULT_BOLD);
		button.setLayoutParams(params);
		return button;
	}
	
	/**
	 * Mirror of createBoldLeftButton pinned to the right edge, with its label taken from
	 * UiStrings.getFeedbackTitle.
	 */
	public static Button createBoldRightButton(Context context) {
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Button button = new Button(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewParams);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		button.setTextSize(15.0f);
		button.setBackgroundColor(Color.WHITE);
		button.setTextColor(Color.BLACK);
		button.setText(UiStrings.getFeedbackTitle());
		button.setTypeface(Typeface.DEFAULT_BOLD);
		button.setLayoutParams(params);
		return button;
	}

	/**
	 * Vertical LinearLayout that fills a FrameLayout parent. Its params are converted so the
	 * parent accepts them without generating new defaults.
	 */
	public static LinearLayout createVerticalWrapper(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new FrameLayout.LayoutParams(params));
		layout.setOrientation(LinearLayout.VERTICAL);
		return layout;
	}

	/**
	 * Vertical container that fills its LinearLayout parent, centred, with the footer bitmap as
	 * its background.
	 */
	public static LinearLayout createVerticalBackgroundLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		params.gravity = Gravity.CENTER;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getFooterBitmap()));
		layout.setLayoutParams(params);
		return layout;
	}
	
	/**
	 * ListView with full width and wrapped height for a LinearLayout parent.
	 */
	public static ListView createListView(Context context) {
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		ListView list = new ListView(context);
		list.setLayoutParams(listParams);
		return list;
	}
	
	/**
	 * Gray text at the left of a RelativeLayout parent, centred vertically, at scaleForDensity(25)
	 * sp. Its layout matches createGrayTitleText.
	 */
	public static TextView createGrayCaptionText(Context context) {
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams paramsDesc = new RelativeLayout.LayoutParams(descParams);
		paramsDesc.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		paramsDesc.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		
		TextView caption = new TextView(context);
		caption.setLayoutParams(paramsDesc);
		caption.setTextColor(Color.GRAY);
		caption.setTextSize(AppDriverUtil.scaleForDensity(25));	
		return caption;
	}
	
	/**
	 * Same params, colour and size as createGrayCaptionText. Only the order of the setter calls
	 * differs, and that does not change the result.
	 */
	public static TextView createGrayTitleText(Context context) {
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(titleParams);
		paramsTitle.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		paramsTitle.addRule(RelativeLayout.CENTER_VERTICAL, 1);
		
		
		TextView title = new TextView(context);
		title.setTextColor(Color.GRAY);
		title.setTextSize(AppDriverUtil.scaleForDensity(25));
		title.setLayoutParams(paramsTitle);
		return title;
	}
	
	/**
	 * Full-width RelativeLayout with the panel bitmap as its background, centred by its
	 * LinearLayout parent and wrapping its height.
	 */
	public static RelativeLayout createCenteredFramedLayout(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		layoutParams.gravity = Gravity.CENTER;
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(layoutParams);
		layout.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getPanelBitmap()));
		return layout;
	}
	
	/**
	 * Same as createCenteredFramedLayout, plus a scaled top margin of 25 that separates it from
	 * the sibling above.
	 */
	public static RelativeLayout createTopMarginFramedLayout(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layoutParams.setMargins(0, AppDriverUtil.scaleSize(25), 0, 0);
		layoutParams.gravity = Gravity.CENTER;
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(layoutParams);
		layout.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getPanelBitmap()));
		return layout;
	}

	
	/**
	 * RelativeLayout sized to the scaled dimensions of the background bitmap and drawn with that
	 * bitmap.
	 */
	public static RelativeLayout createBackgroundLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		int width = AppDriverUtil.scaleSize(ImageResources.getBackgroundBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getBackgroundBitmap().getHeight());
		layout.setLayoutParams(new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(width, height)));
		layout.setBackgroundDrawable(new BitmapDrawable(ImageResources.getBackgroundBitmap()));
		return layout;
	}
	
	/**
	 * Horizontal LinearLayout that fills a RelativeLayout parent.
	 */
	public static LinearLayout createHorizontalContainer(Context context) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		LinearLayout parent = new LinearLayout(context);
		parent.setOrientation(LinearLayout.HORIZONTAL);
		parent.setLayoutParams(layoutParams);
		return parent;
	}

	/**
	 * Centred, full-width RelativeLayout for a LinearLayout parent, with the card bitmap as its
	 * background.
	 */
	public static RelativeLayout createCenteredTintedLayout(Context context) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		layoutParams.gravity = Gravity.CENTER;
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getCardBitmap()));
		layout.setLayoutParams(layoutParams);
		return layout;
	}
	
	/**
	 * Weighted RelativeLayout. Among siblings in one LinearLayout, its weight of 1.2 is compared
	 * with the 1.5 from createHeavyWeightRelativeLayout and the 1.0 from
	 * createWeightedRelativeLayout.
	 */
	public static RelativeLayout createLightWeightRelativeLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		params.weight = 1.2f;
		layout.setLayoutParams(params);
		return layout;
	}
	
	/**
	 * Weight 1.5 with a scaled top margin of 15. The margin is subtracted before the parent shares
	 * space by weight.
	 */
	public static RelativeLayout createHeavyWeightRelativeLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		params.setMargins(0, AppDriverUtil.scaleSize(15), 0, 0);
		params.weight = 1.5f;
		layout.setLayoutParams(params);
		return layout;
	}

	/**
	 * Weight 1.0 with no margins or padding, the plain member of the weighted RelativeLayout
	 * family.
	 */
	public static RelativeLayout createWeightedRelativeLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		params.weight = 1.0f;
		layout.setLayoutParams(params);
		return layout;
	}

	/**
	 * RelativeLayout that wraps its width and fills its height, with scaled horizontal padding of
	 * 20 on each side.
	 */
	public static RelativeLayout createPaddedRelativeLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		layout.setLayoutParams(params);
		layout.setPadding(AppDriverUtil.scaleSize(20), 0, AppDriverUtil.scaleSize(20), 0);
		return layout;
	}
	
	/**
	 * Weighted RelativeLayout with a scaled bottom margin of 10 and a scaled left padding of 50,
	 * which insets every child from the left.
	 */
	public static RelativeLayout createBottomPaddedLayout(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		params.weight = 1.0f;
		params.setMargins(0, 0, 0, AppDriverUtil.scaleSize(10));
		layout.setLayoutParams(params);
		layout.setPadding(AppDriverUtil.scaleSize(50), 0, 0, 0);
		return layout;
	}

	/**
	 * RelativeLayout that wraps its content and is centred by its LinearLayout parent, with a
	 * scaled top padding of 10.
	 */
	public static RelativeLayout createCenteredPaddedLayout(Context context) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
		RelativeLayout layout = new RelativeLayout(context);
		layoutParams.gravity = Gravity.CENTER;
		layout.setLayoutParams(layoutParams);
		layout.setPadding(0, AppDriverUtil.scaleSize(10), 0, 0);

		return layout;
	}

	/**
	 * Horizontal row with a fixed size: getContentWidth wide, scaleSize(110) high, centred, with a
	 * top margin of scaleSize(basePadding).
	 */
	public static LinearLayout createCenteredRowLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		int width = getContentWidth();
		int height = AppDriverUtil.scaleSize(110);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(width, height));
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.setMargins(0, AppDriverUtil.scaleSize(basePadding), 0, 0);
		layout.setLayoutParams(layoutParams);
		return layout;
	}

	/**
	 * Centred ImageView whose top margin depends on AdConfig.scale. A negative margin pulls it up
	 * over the previous sibling.
	 */
	public static ImageView createScaledImageView(Context context) {
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView view = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) viewParams);
		// For example, a scale of 1.0 gives scaleSize(-20), a scale of 1.5 gives zero, and a scale
		// of 2.0 or any value below 1.0 gives scaleSize(20).
		if (1.0 <= AdConfig.scale && AdConfig.scale < 1.5) {
			params.setMargins(0, AppDriverUtil.scaleSize(-20), 0, 0);
		} else if (1.5 <= AdConfig.scale && AdConfig.scale < 2) {
			params.setMargins(0, AppDriverUtil.scaleSize(0), 0, 0);
		} else {
			params.setMargins(0, AppDriverUtil.scaleSize(20), 0, 0);
		}
		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);
		return view;
	}

	/**
	 * Fixed square of scaleSize(84) per side at the top of a RelativeLayout parent, 12 scaled
	 * units down.
	 */
	public static ImageView createIconView(Context context) {
		ImageView view = new ImageView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(AppDriverUtil.scaleSize(84), AppDriverUtil.scaleSize(84)));
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		params.setMargins(0, AppDriverUtil.scaleSize(12), 0, 0);
		view.setLayoutParams(params);
		return view;
	}

	/**
	 * Vertical LinearLayout that fills a LinearLayout parent. It differs from createVerticalLayout
	 * only in how its params are built.
	 */
	public static LinearLayout createVerticalColumn(Context context) {
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT)));
		return column;
	}


	/**
	 * Text block at the top-left of a RelativeLayout parent, padded by scaleSize(basePadding) on
	 * every side.
	 */
	public static TextView createHtmlDescriptionText(Context context) {
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewParams);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		TextView view = new TextView(context);
		view.setPadding(AppDriverUtil.scaleSize(basePadding), AppDriverUtil.scaleSize(basePadding), AppDriverUtil.scaleSize(basePadding), AppDriverUtil.scaleSize(basePadding));
		// Both UiStrings texts are wrapped in white font spans and separated by two line breaks,
		// which leaves one blank line. The span colour overrides the black set below for those
		// characters.
		view.setText(Html.fromHtml("<font color=#ffffff>"
				+ UiStrings.getRewardHintText() + "</font>"
				+ "<font color=#ffffff><br><br>"
				+ UiStrings.getRewardNoticeText() +
				"</font>"));
		view.setTextColor(Color.BLACK);
		view.setTextSize(AppDriverUtil.scaleForDensity(20));
		view.setLayoutParams(params);
		return view;
	}

	/**
	 * Black text centred in its RelativeLayout parent. Gravity also centres lines within the
	 * view's own bounds when the text wraps.
	 */
	public static TextView createCenteredTextView(Context context) {
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView view = new TextView(context);
		view.setTextSize(AppDriverUtil.scaleForDensity(18));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(textViewParams);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		view.setLayoutParams(params);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		return view;
	}
	
	/**
	 * Black 20sp text with no rules, so it sits at the top-left of a RelativeLayout parent. Its
	 * text is centred vertically within its own bounds.
	 */
	public static TextView createPlainTextView(Context context) {
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView text = new TextView(context);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(textViewParams);
		text.setLayoutParams(textParams);
		text.setTextSize(20.0f);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setTextColor(Color.BLACK);
		return text;
	}

	/**
	 * Sets no layout params, so addView without params gives it the parent's default params.
	 */
	public static TextView createPaddedTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setPadding(AppDriverUtil.scaleSize(basePadding), AppDriverUtil.scaleSize(basePadding), AppDriverUtil.scaleSize(basePadding), AppDriverUtil.scaleSize(basePadding));
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(AppDriverUtil.scaleForDensity(20));
		return textView;
	}

	/**
	 * Container sized from the scaled right bitmap and pinned to its RelativeLayout parent's right
	 * edge.
	 */
	public static LinearLayout createRightAlignedLayout(Context context) {
		int width = AppDriverUtil.scaleSize(ImageResources.getRightBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getRightBitmap().getHeight());
		LinearLayout view = new LinearLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new LinearLayout.LayoutParams(width, height));
		// AdConfig.screenWidth is passed as the rule value. RelativeLayout reads any nonzero value
		// as on, so the alignment holds only while that width is not zero.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, AdConfig.screenWidth);
		view.setLayoutParams(params);
		return view;
	}

	/**
	 * ImageButton sized from the center button bitmap, with weight 0.5 and centred inside its
	 * LinearLayout slot.
	 */
	public static ImageButton createCenterImageButton(Context context) {
		int width = AppDriverUtil.scaleSize(ImageResources.getCenterButtonBitmap().getWidth());
		int height = AppDriverUtil.scaleSize(ImageResources.getCenterButtonBitmap().getHeight());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(width, height));
		ImageButton button = new ImageButton(context);
		params.weight = 0.5f;
		params.gravity = Gravity.CENTER;
		button.setLayoutParams(params);
		return button;
	}

	/**
	 * Full-width RelativeLayout whose height is the scaled bar bitmap height.
	 */
	public static RelativeLayout createBarLayout(Context context) {
		int height = AppDriverUtil.scaleSize(ImageResources.getBarBitmap().getHeight());
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, height));
		return layout;
	}

	/**
	 * Builds a bottom-anchored bar with three image buttons placed left to right. This is the only
	 * factory that adds children itself.
	 */
	public static RelativeLayout createButtonBar(Context context) {
		RelativeLayout layout = createBottomAnchoredLayout(context);
		ImageButton first = createBackButton(context);
		// The ids 1, 2 and 3 give the RIGHT_OF and ALIGN_TOP rules below something to refer to. A
		// view with no id could not be an anchor.
		first.setId(1);
		first.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getPrimaryButtonBitmap()));
		ImageButton second = createForwardButton(context);
		second.setId(2);
		second.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getSecondaryButtonBitmap()));
		ImageButton third = createReloadButton(context);
		third.setId(3);
		// A platform drawable is used here, while the other two buttons use bitmaps from
		// ImageResources.
		third.setBackgroundResource(android.R.drawable.ic_menu_rotate);
		RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// secondParams and thirdParams copy firstParams before any rules or margins are added. All
		// three start as WRAP_CONTENT, and each gets its own rule set.
		RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) firstParams);
		RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) firstParams);
		firstParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		firstParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The 50 pixel gaps are raw pixels and are not run through scaleSize, unlike most sizes in
		// this class.
		firstParams.setMargins(50, 0, 0, 0);
		secondParams.addRule(RelativeLayout.RIGHT_OF, first.getId());
		secondParams.addRule(RelativeLayout.CENTER_VERTICAL);
		secondParams.setMargins(50, 0, 0, 0);
		// ALIGN_TOP is combined with CENTER_VERTICAL, and both apply to the second button's
		// vertical position.
		secondParams.addRule(RelativeLayout.ALIGN_TOP, first.getId());
		thirdParams.addRule(RelativeLayout.RIGHT_OF, second.getId());
		thirdParams.addRule(RelativeLayout.CENTER_VERTICAL);
		thirdParams.setMargins(50, 0, 0, 0);
		// Passing params to addView replaces the params set by createBackButton and the other
		// factories, so the buttons wrap their content instead of using the scaled bitmap sizes.
		layout.addView(first, firstParams);
		layout.addView(second, secondParams);
		layout.addView(third, thirdParams);
		
		return layout;
	}

	/**
	 * Returns a spinner dialog whose title and message come from UiStrings. It can be cancelled
	 * with the back key, and showing and dismissing it are left to the caller.
	 */
	public static ProgressDialog createLoadingDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle(UiStrings.getHintTitle());
		dialog.setMessage(UiStrings.getLoadingMessage());
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		return dialog;
	}

	/**
	 * Screen width minus scaleSize(36), which is basePadding on each side. For example, if
	 * scaleSize(36) returned 36, a screen 480 wide would give 444.
	 */
	public static int getContentWidth() {
		return AdConfig.screenWidth - AppDriverUtil.scaleSize(basePadding * 2);
	}
	
}
