/*
 * Builds, in code, the view tree for one ad row, sized from AdConfig.screenWidth and from bitmaps
 * in AdResources. createContentView creates an AdViewHolder and fills it by calling the create
 * methods in a fixed order. A vertical root holds a header row and, below it, a footer row. The
 * header row is split into four columns at 25, 45, 25 and 5 percent of the screen width. For
 * example, a 720 wide screen gives 180, 324, 180 and 36. Shared template LayoutParams are copied,
 * never changed, and views that relative rules point to get numeric ids.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdLayoutBuilder {

	/**
	 * Only createContentView uses this stored context. The public create methods take their own
	 * context argument.
	 */
	public Context context;

	/**
	 * These are templates for new LayoutParams. The copy constructors read their width and height,
	 * so the shared objects stay unchanged. FILL_PARENT is the older name of MATCH_PARENT.
	 */
	ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	ViewGroup.LayoutParams fillParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	ViewGroup.LayoutParams fillWidthParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	ViewGroup.LayoutParams fillHeightParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.FILL_PARENT);

	public AdLayoutBuilder(Context context) {

		this.context = context;
	}

	/**
	 * The row is the full screen width. Its height is the banner holder bitmap height passed
	 * through scaleSize, and a scaled padding of 20 at top and bottom reduces the room left for
	 * the columns.
	 */
	private LinearLayout createHeaderRow(Context context) {
		int width = AdConfig.screenWidth;
		int height = AppDriverUtil.scaleSize(AdResources.getBannerHolder().getHeight());
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(width, height));
		LinearLayout headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setPadding(0, AppDriverUtil.scaleSize(20), 0, AppDriverUtil.scaleSize(20));
		headerLayout.setBackgroundDrawable(AdResources.getBannerHolder().getDrawable());
		headerLayout.setLayoutParams(headerParams);
		headerLayout.setTag("88833343");
		return headerLayout;
	}


	/**
	 * The height comes from the footer bitmap, but the background is the banner holder drawable.
	 * The scaled padding of 15 sits on the left and right only.
	 */
	private LinearLayout createFooterRow(Context context) {
		int width = AdConfig.screenWidth;
		int height = AppDriverUtil.scaleSize(AdResources.getFooterBitmap().getHeight());
		LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(width, height));
		LinearLayout footerLayout = new LinearLayout(context);
		footerLayout.setPadding(AppDriverUtil.scaleSize(15), 0, AppDriverUtil.scaleSize(15), 0);
		footerLayout.setBackgroundDrawable(AdResources.getBannerHolder().getDrawable());
		footerLayout.setOrientation(LinearLayout.HORIZONTAL);
		footerLayout.setLayoutParams(footerParams);
		footerLayout.setTag("88833344");
		return footerLayout;
	}
	
	/**
	 * AdConfig.screenWidth must be set before this is called. With its default value of 0, every
	 * column width works out to 0.
	 */
	public LinearLayout createContentView() {
		AdViewHolder holder = new AdViewHolder(this);
		holder.root = createVerticalLayout(context);
		holder.footerLayout = createFooterRow(context);
		holder.headerLayout = createHeaderRow(context);

		// The explicit indexes put the header row above the footer row, whatever order they were
		// created in.
		holder.root.addView(holder.headerLayout, 0);
		holder.root.addView(holder.footerLayout, 1);

		// The headline text goes into the footer row, not the header row.
		holder.headerTextView = createHeadlineView(context);
		holder.footerLayout.addView(holder.headerTextView);
		holder.iconContainer = createIconContainer(context);
		holder.headerLayout.addView(holder.iconContainer);
		holder.iconView = createIconView(context);
		holder.iconContainer.addView(holder.iconView);
		
		holder.textColumn = createTextColumn(context);
		holder.headerLayout.addView(holder.textColumn);
		holder.titleView = createTitleView(context);
		holder.textColumn.addView(holder.titleView);
		holder.subtitleView = createSubtitleView(context);
		holder.textColumn.addView(holder.subtitleView);
		
		// The bottom container sits under the title and subtitle in the 45 percent column and
		// holds the banner, the app name and the detail text.
		holder.bottomLayout = createBottomContainer(context);
		holder.textColumn.addView(holder.bottomLayout);
		holder.bannerView = createBannerImage(context);
		holder.bottomLayout.addView(holder.bannerView);
		holder.appNameView = createAppNameView(context);
		holder.bottomLayout.addView(holder.appNameView);
		holder.detailView = createDetailView(context);
		holder.bottomLayout.addView(holder.detailView);
		
		// The right column stacks two thumbnails and a caption.
		holder.rightColumn = createRightColumn(context);
		holder.headerLayout.addView(holder.rightColumn);
		holder.thumbnailView = createThumbnailView(context);
		holder.rightColumn.addView(holder.thumbnailView);
		holder.secondaryThumbnailView = createSecondaryThumbnail(context);
		holder.rightColumn.addView(holder.secondaryThumbnailView);
		holder.captionView = createCaptionView(context);
		holder.rightColumn.addView(holder.captionView);
		
		// The spacer column holds only the badge.
		holder.spacerColumn = createSpacerColumn(context);
		holder.headerLayout.addView(holder.spacerColumn);
		holder.badgeView = createBadgeImage(context);
		holder.spacerColumn.addView(holder.badgeView);
		
		return holder.root;
	}


	public LinearLayout createVerticalLayout(Context context) {

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);

		return layout;
	}
	/**
	 * The container is a quarter of the screen width and the full row height. For example, 720
	 * gives 180, and the scaled padding of 15 on each side is taken from that.
	 */
	public RelativeLayout createIconContainer(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams iconContainerParams = null;
        int width = (int) (AdConfig.screenWidth*0.25);
        iconContainerParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.FILL_PARENT));
        relativeLayout.setLayoutParams(iconContainerParams);
        relativeLayout.setPadding(AppDriverUtil.scaleSize(15), 0, AppDriverUtil.scaleSize(15), 0);
        return relativeLayout;
    }
	/**
	 * The size starts from the wrap template and is overwritten with a scaled 96 by 96. The
	 * default icon shows until something replaces it.
	 */
	public ImageView createIconView(Context context) {
        android.widget.RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                wrapParams);
        int height;
        int width;
        height = AppDriverUtil.scaleSize(96);
        width = AppDriverUtil.scaleSize(96);
        relativeParams.height = height;
        relativeParams.width = width;
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        ImageView imageView = new ImageView(context);
        imageView.setTag("88833334");
        imageView.setLayoutParams(relativeParams);
        imageView.setImageBitmap(AdResources.getIconDefault());
        return imageView;
    }
    /**
     * The column takes 45 percent of the screen width. For example, 720 times 0.45 gives 324, and
     * the int cast drops any fraction.
     */
    public LinearLayout createTextColumn(Context context) {
        LinearLayout textColumn = new LinearLayout(context);
        LinearLayout.LayoutParams textParams = null;
        int width = (int) (AdConfig.screenWidth*0.45);
        textParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.FILL_PARENT));
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.setLayoutParams(textParams);
        return textColumn;
    }
    /**
     * The title is a single line that ends in an ellipsis when it is too long. Its weight of 1.0
     * shares the column's height with the subtitle at 1.2 and the bottom container at 1.0.
     */
    public TextView createTitleView(Context context) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                fillParams);
        linearParams.weight = 1.0f;
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(0xFF242424);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(AppDriverUtil
                .scaleForDensity(17));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(linearParams);
        textView.setTag("88833338");
        return textView;
    }
    /**
     * The subtitle has a weight of 1.2 and is a single line ending in an ellipsis, in a smaller,
     * lighter text than the title.
     */
    public TextView createSubtitleView(Context context) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                fillParams);
        linearParams.weight = 1.2f;
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(0xFF535353);
        textView.setTextSize(AppDriverUtil
                .scaleForDensity(12));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(linearParams);
        textView.setTag("88833340");
        return textView;
    }
    /**
     * Bottom gravity sets how the container aligns its children, and the scaled top padding of 3
     * separates it from the subtitle.
     */
    public RelativeLayout createBottomContainer(Context context) {
        RelativeLayout container = new RelativeLayout(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                fillParams);
        linearParams.weight = 1.0f;
        container.setGravity(Gravity.BOTTOM);
        container.setPadding(0, AppDriverUtil.scaleSize(3), 0, 0);
        container.setLayoutParams(linearParams);
        container.setTag("88833341");
        return container;
    }
	/**
	 * The banner is sized from its own bitmap and anchored to the bottom left. The scaled right
	 * margin of 3 separates it from the app name.
	 */
	public ImageView createBannerImage(Context context) {
        int width = AppDriverUtil.scaleSize(AdResources.getBannerImage()
                .getWidth());
        int height = AppDriverUtil.scaleSize(AdResources.getBannerImage()
                .getHeight());
        android.widget.RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        relativeParams.setMargins(0, 0,
                AppDriverUtil.scaleSize(3),
                AppDriverUtil.scaleSize(8));
        ImageView imageView = new ImageView(context);
        // The app name view refers to this id in its RIGHT_OF rule, so the two values must be
        // changed together.
        imageView.setId(88833332);
        imageView.setTag("88833332");
        imageView.setLayoutParams(relativeParams);
        imageView.setImageBitmap(AdResources.getBannerImage());
        return imageView;
    }
    public TextView createAppNameView(Context context) {
        TextView textView = new TextView(context);
        textView.getPaint().setFakeBoldText(true);
        android.widget.RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                wrapParams);
        // Both views share the bottom container, so this rule can find the banner by its id.
        relativeParams.addRule(RelativeLayout.RIGHT_OF, 88833332);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The detail view's RIGHT_OF rule refers to this id, which gives the chain banner, then
        // app name, then detail.
        textView.setId(88833333);
        textView.setTag("88833333");
        textView.setLayoutParams(relativeParams);
        return textView;
    }
	/**
	 * The detail text is bold, blue and 15 scaled for density, with a scaled left margin of 5
	 * after the app name.
	 */
	public TextView createDetailView(Context context) {
        TextView textView = new TextView(context);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(AppDriverUtil
                .scaleForDensity(15));
        textView.setTextColor(0xFF4185F4);
        android.widget.RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                wrapParams);
        relativeParams.setMargins(AppDriverUtil
                .scaleSize(5), 0, 0, 0);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeParams.addRule(RelativeLayout.RIGHT_OF, 88833333);
        textView.setLayoutParams(relativeParams);
        textView.setTag("88833335");
        return textView;
    }
    /**
     * The right column is a quarter of the screen width. Its children are right-aligned and
     * vertically centred, with a scaled right padding of 5.
     */
    public LinearLayout createRightColumn(Context context) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams((int) (AdConfig.screenWidth*0.25),
                        ViewGroup.LayoutParams.FILL_PARENT));
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.setPadding(0, 0,  AppDriverUtil.scaleSize(5), 0);
        textColumn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textColumn.setLayoutParams(linearParams);
        return textColumn;
    }
    /**
     * The headline is a single gray line in the footer row, with scaled margins of 10 on the left
     * and right.
     */
    public TextView createHeadlineView(Context context) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                fillParams);
        TextView textView = new TextView(context);
        linearParams.setMargins(AppDriverUtil.scaleSize(10), 0, AppDriverUtil.scaleSize(10), 0);
        textView.setSingleLine(true);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(AppDriverUtil
                .scaleForDensity(15));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(linearParams);
        textView.setTag("88833342");
        return textView;
    }
	/**
	 * The thumbnail view is sized from the thumbnail bitmap passed through scaleSize.
	 */
	public ImageView createThumbnailView(Context context) {
        int width = AppDriverUtil.scaleSize(AdResources.getThumbnail()
                .getWidth());
        int height = AppDriverUtil.scaleSize(AdResources.getThumbnail()
                .getHeight());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));
        ImageView imgview = new ImageView(context);
        imgview.setLayoutParams(params);
        imgview.setImageBitmap(AdResources.getThumbnail());
        imgview.setTag("88833336");
        return imgview;
    }
	/**
	 * This view shows the secondary bitmap but is sized from the primary thumbnail, so both views
	 * match.
	 */
	public ImageView createSecondaryThumbnail(Context context) {
        int width = AppDriverUtil.scaleSize(AdResources.getThumbnail()
                .getWidth());
        int height = AppDriverUtil.scaleSize(AdResources.getThumbnail()
                .getHeight());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));
        ImageView imgview = new ImageView(context);
        imgview.setLayoutParams(params);
        imgview.setImageBitmap(AdResources.getSecondaryThumbnail());
        imgview.setTag("88833337");
        return imgview;
    }
	/**
	 * The caption gets the same box as the thumbnails, so the right column stacks three cells of
	 * equal size.
	 */
	public TextView createCaptionView(Context context) {
        int width = AppDriverUtil.scaleSize(AdResources.getThumbnail()
                .getWidth());
        int height = AppDriverUtil.scaleSize(AdResources.getThumbnail()
                .getHeight());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setTextColor(0xFF535353);
        textView.setTextSize(AppDriverUtil
                .scaleForDensity(12));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(0, AppDriverUtil
                .scaleSize(5), 0, 0);
        textView.setTag("88833339");
        return textView;
    }
    /**
     * The spacer column is 5 percent of the screen width, for example 36 on a 720 wide screen,
     * with its content centred.
     */
    public LinearLayout createSpacerColumn(Context context) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams((int) (AdConfig.screenWidth*0.05),
                        ViewGroup.LayoutParams.FILL_PARENT));
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setGravity(Gravity.CENTER);
        textColumn.setPadding(AppDriverUtil
                .scaleSize(5), 0, 0, 0);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.setLayoutParams(linearParams);
        return textColumn;
    }
	/**
	 * The badge is sized from its bitmap passed through scaleSize.
	 */
	public ImageView createBadgeImage(Context context) {
        int width = AppDriverUtil.scaleSize(AdResources.getBadge()
                .getWidth());
        int height = AppDriverUtil.scaleSize(AdResources.getBadge()
                .getHeight());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(width, height));
        ImageView imgview = new ImageView(context);
        imgview.setLayoutParams(params);
        imgview.setImageBitmap(AdResources.getBadge());
        return imgview;
    }
}
