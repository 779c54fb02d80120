/*
 * Groups the views that AdLayoutBuilder.createContentView creates for one ad row. That method
 * fills each field as it builds the tree, and until then the fields are null.
 */
package net.jalnedor.appdriver.sdk;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AdViewHolder {
	
	final AdLayoutBuilder builder;
	
	public LinearLayout root;
	public LinearLayout headerLayout;
	public RelativeLayout iconContainer;
	public LinearLayout textColumn;
	public RelativeLayout bottomLayout;
	public LinearLayout rightColumn;
	public LinearLayout spacerColumn;
	
	public ImageView iconView;
	public TextView titleView;
	public TextView subtitleView;
	public ImageView bannerView;
	public TextView appNameView;
	public TextView detailView;
	public ImageView thumbnailView;
	public ImageView secondaryThumbnailView;
	public TextView captionView;
	public ImageView badgeView;
	/**
	 * createContentView places headerTextView inside footerLayout, and footerLayout sits below
	 * headerLayout in root.
	 */
	public LinearLayout footerLayout;
	public TextView headerTextView;
	
	AdViewHolder(AdLayoutBuilder builder) {
		this.builder = builder;
	}
}
