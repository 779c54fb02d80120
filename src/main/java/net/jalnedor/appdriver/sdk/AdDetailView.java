/*
 * Builds a scrolling detail page for one AppItem and switches its sections by a display mode. The
 * constructor builds the whole view tree once, in a fixed vertical order. bindAd fills the texts
 * and hands image URLs to AdConfig.imageLoader together with callback objects that receive this
 * view. setAd stores the item and mode and queues a message on innerHandler. updateButtons then
 * shows, hides or removes the download button, banner, detail and preview sections according to
 * mode. The fields ad and mode are shared state that updateButtons reads, so setAd has to run
 * before it. showDialog enlarges the preview bitmap in a dimmed dialog.
 */
package net.jalnedor.appdriver.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

class AdDetailView extends ScrollView {
	/**
	 * These are the mode values that updateButtons switches on. The numbers are not in declaration
	 * order: close is 2 and activity tracking is 3. A mode outside 0 to 3 matches no case, so the
	 * views stay as they are. FLAG_INITIAL is also reused as the message code in setAd.
	 */
	private static final int FLAG_INITIAL = 0;
	private static final int FLAG_OPTION_TRACKING = 1;
	private static final int FLAG_ACTIVITY_TRACKING = 3;
	private static final int FLAG_OPERATION_CLOSE = 2;
	/**
	 * Each call to showDialog replaces this with a new dialog, so it always holds the most recent
	 * one.
	 */
	Dialog dialog;
	AppItem ad;
	private int mode;
	ImageView logoView;
	ImageView previewImage;
	/**
	 * This is the outer handler passed to the constructor. It is kept apart from innerHandler,
	 * which is the one setAd posts to.
	 */
	Handler handler;
	private FrameLayout.LayoutParams matchParams;
	private TextView titleView;
	private TextView subtitleView;
	private TextView bannerText;
	private ImageButton downloadButton;
	private TextView descriptionView;
	private TextView detailText;
	private LinearLayout headerLayout;
	private LinearLayout actionRow;
	private RelativeLayout secondaryLayout;
	private RelativeLayout actionLayout;
	private LinearLayout contentLayout;
	private RelativeLayout bannerLayout;
	private RelativeLayout extraLayout;
	private LinearLayout bodyLayout;
	private TextView buttonText;
	private TextView summaryText;
	private ImageView iconView;
	/**
	 * This handler is created in the field initializer with this view. That happens before the
	 * constructor body runs init.
	 */
	private final Handler innerHandler = new MainMessageHandler(this);

	public AdDetailView(Context context, Handler outerHandler) {
		super(context);
		init(context, outerHandler);
	}

	/**
	 * A ScrollView takes a single direct child, so every section is added to contentLayout. Fill
	 * viewport stretches contentLayout to the scroll view's height when the content is shorter
	 * than that.
	 */
	private void buildLayout(Context context) {
		setFillViewport(true);
		contentLayout = AdViewFactory.createVerticalLayout(context);
		contentLayout.setBackgroundDrawable(StateDrawables
				.toBitmapDrawable(AdResources.getBackgroundBitmap()));
		addView(contentLayout);
		buildContent(context);
		buildDownloadButton(context);
		// The order of these calls fixes the vertical order: header, download button, then the detail
		// sections.
		buildDetailSection(context);
	}

	/**
	 * The outer handler is stored before buildLayout so that it is in place before any listeners
	 * that receive this view are created.
	 */
	private void init(Context context, Handler outerHandler) {
		handler = outerHandler;
		matchParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setLayoutParams(matchParams);
		buildLayout(context);
	}

	/**
	 * AdConfig.imageLoader must be set before this is called. For an item with a negative index,
	 * only the summary text changes, and every other view keeps what the previous item put there.
	 */
	void bindAd(AppItem appitem) {
		if (appitem.getIndex() < 0) {
			summaryText.setText(UiStrings.getNoIntroText());
		} else {
			// The default icon is shown first, so the previous item's logo does not stay visible
			// while the new one loads.
			logoView.setImageBitmap(AdResources.getIconDefault());
			AdConfig.imageLoader.loadImage(1,appitem.getIconUrl(),new BitmapCallback(this));//ロゴ表示
			// The title size depends on the name length. For example, 8 characters gives 20, 12
			// characters gives 15, and 16 characters gives 10, each scaled for density.
			int nameLength = appitem.getAppName().length();
			if ((nameLength > 10) && (nameLength <= 15)){
				titleView.setTextSize(AppDriverUtil.scaleForDensity(15));
			}else if (nameLength > 15){
				titleView.setTextSize(AppDriverUtil.scaleForDensity(10));
			}else{
				titleView.setTextSize(AppDriverUtil.scaleForDensity(20));
			}
			titleView.setText(appitem.getAppName()); //アプリ名表示
			descriptionView.setText(appitem.getConfirmPoint()); //取得コメント表示
			iconView.setImageBitmap(AdResources.getIconBitmap());
			// The conditions and the detail text are parsed as HTML, so their markup is rendered
			// rather than shown as plain text.
			detailText.setText(Html.fromHtml(appitem.getConditions()));
			summaryText.setText(Html.fromHtml(appitem.getAppDetail())); // /詳細表示
			// The preview is cleared before any new load, so an image from the previous item is
			// not shown.
			previewImage.setImageBitmap(null);
			// The preview is loaded only when the URL is non-null and contains a dot. For example,
			// "a.png" is loaded and shown, while null or "none" removes the view with GONE.
			if(appitem.getDetailImg() != null && appitem.getDetailImg().indexOf(".") > -1){
				AdConfig.imageLoader.loadImage(1,appitem.getDetailImg(),new PreviewCallback(this));
				previewImage.setVisibility(View.VISIBLE);
			}else{
				previewImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * プレビュー画像をダイアログで拡大表示する
	 */
	final void showDialog() {
		// The translucent, title-less theme lets the page stay visible behind the dimmed layer.
		dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout layout = new RelativeLayout(getContext());
		// The ARGB value is black with alpha 0xb0 out of 0xff, which dims the page behind the
		// dialog.
		layout.setBackgroundColor(Color.parseColor("#b0000000"));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(lp);

		// The cast expects previewImage to already hold a bitmap drawable. The same Bitmap object
		// is then shown in the dialog.
		BitmapDrawable drawable = (BitmapDrawable) previewImage.getDrawable();
		Bitmap bitmap = drawable.getBitmap();

		ImageView view = new ImageView(getContext());
		RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		vlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		view.setLayoutParams(vlp);
		view.setImageBitmap(bitmap);
		// A tap on the enlarged image is handed to DismissClickListener.
		view.setOnClickListener(new DismissClickListener(this));

		layout.addView(view);
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * Builds the header row: an icon area holding the logo, then a text column. The text column
	 * has the title above a lower row with a clickable icon and a caption, followed by an action
	 * area holding the confirm-point text.
	 */
	private void buildContent(Context context) {
		headerLayout = AdViewFactory.createCenteredRowLayout(context);

		RelativeLayout iconlayout = AdViewFactory
				.createPaddedRelativeLayout(context);
		headerLayout.addView(iconlayout);
		
		logoView = AdViewFactory.createIconView(context);
		iconlayout.addView(logoView);

		LinearLayout textlayout = AdViewFactory
				.createVerticalColumn(context);
		headerLayout.addView(textlayout);
		
		RelativeLayout titleLayout = AdViewFactory
				.createHeavyWeightRelativeLayout(context);
		textlayout.addView(titleLayout);
		titleView = AdViewFactory
				.createTitleTextView(context);
		titleLayout.addView(titleView);
		
		RelativeLayout lowerLayout = AdViewFactory
				.createLightWeightRelativeLayout(context);
		textlayout.addView(lowerLayout);
		
		LinearLayout lowerRow = AdViewFactory
				.createHorizontalContainer(context);
		lowerLayout.addView(lowerRow);
		RelativeLayout linkLayout = AdViewFactory
				.createWeightedRelativeLayout(context);
		lowerRow.addView(linkLayout);
		iconView = AdViewFactory
				.createStartImageView(context);
		// A tap on this icon goes to DetailClickListener, which receives this view.
		iconView.setOnClickListener(new DetailClickListener(this));
		linkLayout.addView(iconView);
		subtitleView = AdViewFactory
				.createCaptionTextView(context);
		linkLayout.addView(subtitleView);

		actionLayout = AdViewFactory
				.createBottomPaddedLayout(context);
		// The action area starts INVISIBLE, so it keeps its space in the row, and updateButtons
		// decides whether to show it.
		actionLayout.setVisibility(View.INVISIBLE);
		lowerRow.addView(actionLayout);
		
		RelativeLayout footerlayout = AdViewFactory
				.createBackgroundLayout(context);
		actionLayout.addView(footerlayout);

		actionRow = AdViewFactory
				.createHorizontalHeaderLayout(context);
		actionLayout.addView(actionRow);
		
		// Despite the field name, this view comes from createAmountButton, and bindAd fills it
		// with the item's confirm point.
		descriptionView = AdViewFactory
				.createAmountButton(context);
		descriptionView.setBackgroundDrawable(StateDrawables
				.toBitmapDrawable(AdResources.getAmountBackground()));
		// Index 0 places this view first in the action row.
		actionRow.addView(descriptionView, 0);
		// The header joins contentLayout only after all of its children are in place.
		contentLayout.addView(headerLayout);
	}

	/**
	 * The download button stays hidden until updateButtons sizes it, gives it a background and
	 * shows it. Clicks go to DownloadClickListener.
	 */
	private void buildDownloadButton(Context context) {
		RelativeLayout buttonLayout = AdViewFactory
				.createCenteredPaddedLayout(context);
		this.downloadButton = AdViewFactory
				.createPlainImageButton(context);
		this.downloadButton.setVisibility(View.INVISIBLE);
		this.downloadButton.setOnClickListener(new DownloadClickListener(this));
		buttonLayout.addView(this.downloadButton);
		this.contentLayout.addView(buttonLayout);
	}

	/**
	 * Adds four sections in order: the banner, the detail text, the button caption and the body.
	 * Most start INVISIBLE so they hold their space, but extraLayout, bodyLayout and summaryText
	 * stay visible, so the summary shows as soon as bindAd sets it.
	 */
	private void buildDetailSection(Context context) {
		this.bannerLayout = AdViewFactory
				.createTopMarginFramedLayout(context);
		this.bannerLayout.setVisibility(View.INVISIBLE);
		this.bannerText = AdViewFactory
				.createGrayTitleText(context);
		this.bannerText.setVisibility(View.INVISIBLE);
		this.bannerLayout.addView(this.bannerText);
		this.contentLayout.addView(this.bannerLayout);
		this.detailText = AdViewFactory
				.createHtmlDescriptionText(context);
		this.detailText.setVisibility(View.INVISIBLE);
		this.secondaryLayout = AdViewFactory
				.createCenteredTintedLayout(context);
		this.secondaryLayout.setVisibility(View.INVISIBLE);
		this.secondaryLayout.addView(this.detailText);
		this.contentLayout.addView(this.secondaryLayout);
		this.extraLayout = AdViewFactory
				.createCenteredFramedLayout(context);
		this.buttonText = AdViewFactory
				.createGrayCaptionText(context);
		this.buttonText.setVisibility(View.INVISIBLE);
		this.extraLayout.addView(this.buttonText);
		this.contentLayout.addView(this.extraLayout);
		this.bodyLayout = AdViewFactory
				.createVerticalBackgroundLayout(context);
		this.summaryText = AdViewFactory
				.createPaddedTextView(context);
		this.bodyLayout.addView(this.summaryText);
		this.previewImage = AdViewFactory
				.createScaledImageView(context);
		this.previewImage.setVisibility(View.INVISIBLE);
		this.bodyLayout.addView(this.previewImage);
		this.contentLayout.addView(this.bodyLayout);
	}

	/**
	 * 表示モードに応じてボタンと各表示領域を切り替える
	 */
	public void updateButtons() {
		// Every branch sets the download button size from its background bitmap, so the button and
		// its picture always match.
		switch (this.mode) {
		// In this mode the button is sized from the pressed-button bitmap, whatever background it
		// gets below.
		case FLAG_INITIAL: {
			this.actionLayout.setVisibility(View.VISIBLE);
			this.actionRow.setVisibility(View.VISIBLE);
			this.downloadButton.setVisibility(View.VISIBLE);
			int width = AppDriverUtil.scaleSize(AdResources.getPressedButton()
					.getWidth());
			int height = AppDriverUtil.scaleSize(AdResources
					.getPressedButton().getHeight());
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(width, height));
			this.downloadButton.setLayoutParams(layout);
			this.buttonText.setVisibility(View.VISIBLE);
			this.buttonText.setText(UiStrings.getAppIntroTitle());
			this.bannerLayout.setVisibility(View.VISIBLE);
			this.bannerText.setVisibility(View.VISIBLE);
			this.bannerText.setText(UiStrings.getMoreText());
			// Campaign type 3 gets the active and disabled bitmaps, and every other type gets the
			// normal and pressed ones.
			if (this.ad.getCampaignType() == 3) {
				this.downloadButton.setBackgroundDrawable(StateDrawables
						.createStateDrawable(AdResources.getActiveButton(),
								AdResources.getActiveButton(), AdResources
										.getDisabledButton()));
			} else {
				this.downloadButton.setBackgroundDrawable(StateDrawables
						.createStateDrawable(AdResources.getNormalButton(),
								AdResources.getPressedButton(), AdResources
										.getPressedButton()));
			}
			// When the point value is not 2, the action area keeps its space but is hidden, and
			// its row is removed with GONE. With a point value of 2, the confirm-point text stays
			// visible.
			if (this.ad.getPoint() != 2) {
				this.actionLayout.setVisibility(View.INVISIBLE);
				this.actionRow.setVisibility(View.GONE);
			}
			this.detailText.setVisibility(View.VISIBLE);
			this.secondaryLayout.setVisibility(View.VISIBLE);
			this.previewImage.setVisibility(View.VISIBLE);
			// A click on the preview in this mode goes to AppPreviewClickListener.
			this.previewImage.setOnClickListener(new AppPreviewClickListener(this));
			break;
		}
		// This mode always uses the active and disabled bitmaps, shows the activity title, and
		// hides the preview while keeping its space.
		case FLAG_OPTION_TRACKING: {
			this.actionLayout.setVisibility(View.VISIBLE);
			this.actionRow.setVisibility(View.VISIBLE);
			this.downloadButton.setVisibility(View.VISIBLE);
			int width = AppDriverUtil.scaleSize(AdResources.getActiveButton().getWidth());
			int height = AppDriverUtil.scaleSize(AdResources.getActiveButton()
					.getHeight());
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(width, height));
			this.downloadButton.setLayoutParams(layout);
			this.downloadButton.setBackgroundDrawable(StateDrawables
					.createStateDrawable(AdResources.getActiveButton(),
							AdResources.getActiveButton(),
							AdResources.getDisabledButton()));
			this.buttonText.setVisibility(View.VISIBLE);
			this.buttonText.setText(UiStrings.getActivityIntroTitle());
			this.bannerLayout.setVisibility(View.VISIBLE);
			this.bannerText.setVisibility(View.VISIBLE);
			this.bannerText.setText(UiStrings.getMoreText());
			this.detailText.setVisibility(View.VISIBLE);
			this.secondaryLayout.setVisibility(View.VISIBLE);
			this.previewImage.setVisibility(View.INVISIBLE);
			if (this.ad.getPoint() != 2) {
				this.actionLayout.setVisibility(View.INVISIBLE);
				this.actionRow.setVisibility(View.GONE);
			}
			break;
		}
		// Unlike mode 1, the action row is always GONE here whatever the point value, and this
		// branch never reads ad.
		case FLAG_ACTIVITY_TRACKING: {
			this.actionLayout.setVisibility(View.VISIBLE);
			this.actionRow.setVisibility(View.GONE);
			this.downloadButton.setVisibility(View.VISIBLE);
			int width = AppDriverUtil.scaleSize(AdResources.getActiveButton().getWidth());
			int height = AppDriverUtil.scaleSize(AdResources.getActiveButton()
					.getHeight());
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(width, height));
			this.downloadButton.setLayoutParams(layout);
			this.downloadButton.setBackgroundDrawable(StateDrawables
					.createStateDrawable(AdResources.getActiveButton(),
							AdResources.getActiveButton(), AdResources
									.getDisabledButton()));
			this.buttonText.setVisibility(View.VISIBLE);
			this.buttonText.setText(UiStrings.getActivityIntroTitle());
			this.bannerLayout.setVisibility(View.VISIBLE);
			this.bannerText.setVisibility(View.VISIBLE);
			this.bannerText.setText(UiStrings.getMoreText());
			this.detailText.setVisibility(View.VISIBLE);
			this.secondaryLayout.setVisibility(View.VISIBLE);
			this.previewImage.setVisibility(View.INVISIBLE);
			break;
		}
		// Campaign types 3 and 5 get the active and disabled bitmaps. This branch hides the action
		// area without checking the point value.
		case FLAG_OPERATION_CLOSE: {
			this.actionLayout.setVisibility(View.INVISIBLE);
			this.downloadButton.setVisibility(View.VISIBLE);
			int width = AppDriverUtil.scaleSize(AdResources.getPressedButton()
					.getWidth());
			int height = AppDriverUtil.scaleSize(AdResources
					.getPressedButton().getHeight());
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(width, height));
			this.downloadButton.setLayoutParams(layout);
			if ((this.ad.getCampaignType() == 3)
					|| (this.ad.getCampaignType() == 5)) {
				this.downloadButton.setBackgroundDrawable(StateDrawables
						.createStateDrawable(AdResources.getActiveButton(),
								AdResources.getActiveButton(), AdResources
										.getDisabledButton()));
			} else {
				this.downloadButton.setBackgroundDrawable(StateDrawables
						.createStateDrawable(AdResources.getNormalButton(),
								AdResources.getPressedButton(), AdResources
										.getPressedButton()));
			}
			this.buttonText.setVisibility(View.VISIBLE);
			this.buttonText.setText(UiStrings.getAppIntroTitle());
			// The close mode removes the banner and detail sections entirely with GONE, and a
			// click on the preview gets the recommend preview listener.
			this.bannerLayout.setVisibility(View.GONE);
			this.bannerText.setVisibility(View.GONE);
			this.detailText.setVisibility(View.GONE);
			this.secondaryLayout.setVisibility(View.GONE);
			this.previewImage.setVisibility(View.VISIBLE);
			this.previewImage.setOnClickListener(new RecommendPreviewClickListener(this));
			break;
		}
		}
	}

	/**
	 * Resets the scroll position to the top so a new item is shown from its start.
	 */
	public void setAd(AppItem ad, int mode) {
		this.ad = ad;
		scrollTo(0, 0);
		// Both ad and mode are assigned before the message is queued, so whatever handles it sees
		// the new values.
		this.mode = mode;
		Message message = this.innerHandler.obtainMessage();
		message.what = FLAG_INITIAL;
		message.obj = ad;
		// The message is queued rather than handled inside this call, so its work runs after setAd
		// returns.
		this.innerHandler.sendMessage(message);
	}
}
