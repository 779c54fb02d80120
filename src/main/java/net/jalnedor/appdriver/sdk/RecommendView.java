/*
 * Builds the daily recommendation block: a white header with a title and a note, and below it a
 * grey strip holding a horizontally scrolling row of app icons. setRecommendations clears the row
 * and posts the new AppList to an internal Handler. That Handler calls showRecommendations, which
 * adds one icon view per item and starts an image load for each, and IconLoadCallback later swaps
 * in each loaded icon by position. Icon taps, and drags that end at the far right of the strip,
 * become AdMessages sent to the Handler passed in, so the caller reacts to them.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 每日推荐列表
 */
public class RecommendView extends LinearLayout {

    /**
     * Created in the constructor, so it runs on the looper of the thread that built the view.
     */
    private final Handler messageHandler;
    /**
     * Receives item taps and end-of-strip messages from the listeners.
     */
    Handler callbackHandler;
    final private int itemsPerRow = 1;
    /**
     * Shown in each icon until its image loads, and again whenever IconLoadCallback gets no
     * drawable.
     */
    Drawable placeholderIcon;
    LinearLayout itemContainer;

    /**
     * Shared with RecommendScrollTouchListener, which counts move events in it and resets it on
     * release.
     */
    int scrollDelta;
    int screenWidth;
    int iconSize;
    HorizontalScrollView scrollView;
    /**
     * Holds the icon views in the order they were added. IconLoadCallback looks them up by load
     * position, so list order and position numbers must agree.
     */
    ArrayList items;
    private Context context;
    private AppList recommendations;

    public RecommendView(Context context, int width, Bitmap placeholderIcon, Handler clickHandler) {
        super(context);
        messageHandler = new RecommendMessageHandler(this);
        this.scrollDelta = 0;
        // Width wraps the content and height matches the parent, with the block pinned to the
        // bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);
        screenWidth = width;
        this.placeholderIcon = createPlaceholder(placeholderIcon);
        this.context = context;
        callbackHandler = clickHandler;
        items = new ArrayList();
        recommendations = new AppList();
        // Icons are square at one twelfth of the given width: 720 gives 60-pixel icons.
        iconSize = width / 12;
        buildHeader(context);
    }

    private void buildHeader(Context context) {
        // Vertical orientation puts the header row above the scroll strip, in the order they are
        // added.
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(20, 10, 0, 10);
        header.setBackgroundColor(Color.WHITE);
        header.setOrientation(HORIZONTAL);
        TextView rec_text = new TextView(context);
        rec_text.setTextColor(-8355712);
        rec_text.setText("每日推荐");
        rec_text.setTextSize(20F);
        rec_text.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rec_text.setGravity(Gravity.CENTER);
        header.addView(rec_text);
        TextView instText = new TextView(context);
        instText.setTextColor(-8355712);
        instText.setText("完成以下任务没有积分奖励");
        instText.setTextSize(15F);
        instText.setPadding(10, 0, 0, 0);
        instText.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        instText.setGravity(Gravity.BOTTOM);
        header.addView(instText);
        addView(header);
        // The strip uses the same padding as the header. It holds the scroll view, which holds the
        // icon row.
        LinearLayout stripLayout = new LinearLayout(context);
        stripLayout.setBackgroundColor(-8355712);
        stripLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stripLayout.setPadding(20, 10, 0, 10);
        stripLayout.setOrientation(HORIZONTAL);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemContainer = new LinearLayout(context);
        itemContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemContainer.setOrientation(HORIZONTAL);
        // The touch listener sits on the scroll view, not the row, so it sees drags across the
        // whole strip.
        scrollView.setOnTouchListener(new RecommendScrollTouchListener(this));
        scrollView.addView(itemContainer);
        stripLayout.addView(scrollView);
        addView(stripLayout);
    }

    private void addItemView(AppItem item, boolean last) {
        IdImageView imageView = new IdImageView(this, context);
        // The view id carries the AppItem's index, which RecommendItemClickListener reports as the
        // click position.
        imageView.setId(item.getIndex());
        imageView.setImageDrawable(placeholderIcon);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        // The last flag drops the left margin. showRecommendations always passes false, so every
        // icon gets 10 pixels on both sides.
        if (last)
            layoutParams.setMargins(0, 0, 10, 0);
        else
            layoutParams.setMargins(10, 0, 10, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new RecommendItemClickListener(this, imageView));
        itemContainer.addView(imageView);
        // Adding to items right after the view keeps items in step with itemContainer's children.
        items.add(imageView);
    }

    final void showRecommendations(AppList applist) {
        // For each index i, the icon load starts with position i before the view is added, so
        // position i refers to the i-th entry of items, which setRecommendations emptied first.
        for (int i = 0; i < applist.getItemCount(); i++) {
            loadIcon(i, applist.getItem(i).getIconUrl());
            addItemView(applist.getItem(i), false);
        }

    }

    public Drawable createPlaceholder(Bitmap placeholderIcon) {
        // One shared drawable serves every item that lacks its own icon.
        return new BitmapDrawable(placeholderIcon);
    }

    public void loadIcon(int position, String iconUrl) {
        // The position is boxed so the loader can hand it back to IconLoadCallback.
        AdConfig.imageLoader.loadImage(Integer.valueOf(position), iconUrl, new IconLoadCallback(this));
    }

    public void setRecommendations(AppList recommendations) {
        // items and the icon views are cleared here, while drawing the new list waits for the
        // message sent below.
        items.clear();
        // Views are removed at once, so the old icons vanish before the new list is drawn.
        itemContainer.removeAllViews();
        // The previous list object is emptied before the field is replaced.
        this.recommendations.clear();
        this.recommendations = recommendations;
        Message message = messageHandler.obtainMessage();
        message.obj = this.recommendations;
        message.what = 1;
        // The new list is drawn later, when messageHandler processes what 1 on its own thread.
        messageHandler.sendMessage(message);
    }

}
