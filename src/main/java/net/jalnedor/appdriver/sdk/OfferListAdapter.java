/*
 * Feeds a ListView with offer rows built from AppItem entries. setItems copies the items and sets
 * which position is highlighted. getView fills a recycled or new row, whose child views are found
 * by string tags, using the item's status, campaign type and texts plus the display mode, and then
 * asks the shared image loader for the icon. The adapter creates the image callback and a scroll
 * listener for the list. The row tag, which is its position, is how the callback finds a row again
 * when its image arrives.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends BaseAdapter {

	/**
	 * ARGB value with a fully opaque alpha byte.
	 */
	private final int textColor = 0xff4185f4;
	private List items;
	private AdLayoutBuilder itemViewFactory;
	/**
	 * Position whose row shows its body instead of its header; -1 matches no row and turns off the
	 * later hiding of conditions and the button.
	 */
	private int highlightIndex;
	private int displayMode;
	ListView listView;
	boolean autoLoad = true;
	DrawableCallback imageCallback;
	AbsListView.OnScrollListener scrollListener;

	/**
	 * Category in 25 px text, then a space, then the title in 15 px; both strings must be
	 * non-null.
	 */
	private SpannableStringBuilder buildTitleSpan(String category, String title) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableString category_string = new SpannableString(category);
		category_string.setSpan(new AbsoluteSizeSpan(25), 0, category.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableString title_string = new SpannableString(title);
		title_string.setSpan(new AbsoluteSizeSpan(15), 0, title.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(category_string).append(" ").append(title_string);
		return builder;
	}

	/**
	 * The last visible position can point past the data, so end is clamped to the last index; for
	 * example, with 8 items and a last position of 9, the range becomes start to 7. With no items,
	 * end becomes -1 and setRange ignores the range whenever start is above it.
	 */
	public void loadVisibleImages() {
		int start = listView.getFirstVisiblePosition();
		int end = listView.getLastVisiblePosition();
		if (end >= getCount()) {
			end = getCount() - 1;
		}
		AdConfig.imageLoader.setRange(start, end);
		AdConfig.imageLoader.resume();
	}

	public OfferListAdapter(Context context, Handler handler, ListView listView,
			int displayMode) {
		itemViewFactory = new AdLayoutBuilder(context);
		this.listView = listView;
		this.displayMode = displayMode;
		items = new ArrayList();
		imageCallback = new ListImageCallback(this);
		scrollListener = new ListScrollListener(this);
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * A null list only changes highlightIndex and keeps the current items; otherwise the items are
	 * copied into a new list rather than filled in place.
	 */
	public void setItems(AppList list, int highlightIndex) {
		this.highlightIndex = highlightIndex;
		if (list != null) {
			items.clear();
			List itemList = new ArrayList();
			for (int i = 0; i < list.getItemCount(); i++)
				itemList.add(list.getItem(i));
			items = itemList;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount())
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stores the position most recently bound in a shared static field.
		AdConfig.lastBoundPosition = position;
		View v = convertView;
		if (v == null) {
			v = itemViewFactory.createContentView();
		}
		// Tagging the row with its position lets ListImageCallback find it again; a recycled row's
		// old position tag is replaced here.
		v.setTag(position);
		LinearLayout header = (LinearLayout) v
				.findViewWithTag("88833343");
		LinearLayout body = (LinearLayout) v.findViewWithTag("88833344");
		ImageView iconView = (ImageView) v.findViewWithTag("88833332");
		TextView titleView = (TextView) v.findViewWithTag("88833333");
		TextView summaryView = (TextView) v.findViewWithTag("88833335");
		TextView itemGroupHeader = (TextView) v
				.findViewWithTag("88833342");
		ImageView actionTopIcon = (ImageView) v
				.findViewWithTag("88833336");
		ImageView actionAltIcon = (ImageView) v
				.findViewWithTag("88833337");
		TextView appNameView = (TextView) v.findViewWithTag("88833338");
		TextView appSummaryView = (TextView) v
				.findViewWithTag("88833339");
		TextView conditionsView = (TextView) v
				.findViewWithTag("88833340");
		RelativeLayout actionButton = (RelativeLayout) v
				.findViewWithTag("88833341");
		String category = "";
		String subInfo = "";
		body.setEnabled(true);
		// The status is compared with equals against 0, 1 and 2; any other status leaves the icon
		// visibility, title and summary as the recycled row last had them.
		if (((AppItem) items.get(position)).getAppStatus().equals(0)) {
			iconView.setVisibility(ImageView.VISIBLE);
			titleView.setTextSize(AppDriverUtil.scaleForDensity(16));
			titleView.setTextColor(textColor);
			titleView.setText(AppDriverUtil.padLeft(((AppItem) items.get(position)).getConfirmPoint(), 1));
			subInfo = UiStrings.getDefaultText();
			summaryView.setText(subInfo);
		} else if (((AppItem) items.get(position)).getAppStatus().equals(1)) {
			iconView.setVisibility(ImageView.VISIBLE);
			titleView.setTextSize(AppDriverUtil.scaleForDensity(16));
			titleView.setTextColor(textColor);
			subInfo = "";
			titleView.setText(UiStrings.getUpdateText());
			summaryView.setText(subInfo);
		} else if (((AppItem) items.get(position)).getAppStatus().equals(2)) {
			iconView.setVisibility(ImageView.VISIBLE);
			titleView.setTextSize(AppDriverUtil.scaleForDensity(16));
			titleView.setTextColor(textColor);
			subInfo = "";
			titleView.setText(UiStrings.getUpdateText());
			summaryView.setText(subInfo);
		}

		// Campaign types 0 to 3 show the top action icon; any other type shows the alternate one.
		if (((AppItem) items.get(position)).getCampaignType().equals(0)
				|| ((AppItem) items.get(position)).getCampaignType().equals(1)
				|| ((AppItem) items.get(position)).getCampaignType().equals(2)
				|| ((AppItem) items.get(position)).getCampaignType().equals(3)) {
			actionTopIcon.setVisibility(ImageView.VISIBLE);
			actionAltIcon.setVisibility(ImageView.GONE);
		} else {
			actionTopIcon.setVisibility(ImageView.GONE);
			actionAltIcon.setVisibility(ImageView.VISIBLE);
		}
		appNameView.setText(((AppItem) items.get(position)).getAppName());
		appSummaryView.setText(((AppItem) items.get(position)).getAppSubInfo());
		conditionsView
				.setText(((AppItem) items.get(position)).getConditions());
		itemGroupHeader.setVisibility(TextView.VISIBLE);
		// The same fixed header text is set on every row, whatever the item.
		category = "\u6bcf\u65e5\u63a8\u8350";
		subInfo = "\u5b8c\u6210\u4ee5\u4e0b\u4efb\u52a1\u6ca1\u6709\u79ef\u5206\u5956\u52b1";
		itemGroupHeader.setText(buildTitleSpan(category, subInfo));
		conditionsView.setVisibility(TextView.VISIBLE);
		// Mode 5 hides the conditions and the button, mode 6 hides the button and the app summary,
		// and any other mode shows both the button and the summary. Mode 5 does not touch the app
		// summary, so a recycled row keeps its earlier visibility for it.
		switch (displayMode) {
		case 5:
			conditionsView.setVisibility(TextView.GONE);
			actionButton.setVisibility(TextView.GONE);
			break;
		case 6:
			actionButton.setVisibility(TextView.GONE);
			appSummaryView.setVisibility(TextView.GONE);
			break;
		default:
			actionButton.setVisibility(TextView.VISIBLE);
			appSummaryView.setVisibility(TextView.VISIBLE);
			break;
		}
		// Only the highlighted row shows its body; every other row shows only its header.
		if (position != highlightIndex) {
			header.setVisibility(LinearLayout.VISIBLE);
			body.setVisibility(LinearLayout.GONE);
		} else {
			header.setVisibility(LinearLayout.GONE);
			body.setVisibility(LinearLayout.VISIBLE);
			v.setFocusableInTouchMode(false);
		}

		// Rows at or after the highlight lose the conditions and the button even when the display
		// mode showed them; for example, with highlightIndex 3, positions 3, 4 and 5 are affected.
		if (position >= highlightIndex && highlightIndex != -1) {
			conditionsView.setVisibility(TextView.GONE);
			actionButton.setVisibility(TextView.GONE);
		}
		// Every bind starts a new image load, even when the list binds the same position again.
		AdConfig.imageLoader.loadImage(position, ((AppItem) items
				.get(position)).getIconUrl(), imageCallback);

		return v;
	}
}
