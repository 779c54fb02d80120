/*
 * Builds an offer panel: a search bar above a ListView whose header stacks a status view, a reward
 * title row and a divider. The list's footer holds a more button that swaps with a loading row,
 * plus help and feedback buttons. Taps become AdMessages with index 4190000 sent to the caller's
 * uiHandler. Outside updates go through the post methods, which queue Messages to this panel's
 * PanelMessageHandler. currentPosition, savedPosition and searchPending are shared with that
 * handler, the item click listener and the text watcher.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SearchListLayout extends LinearLayout implements View.OnClickListener
{
    ListView listView;
    
    /**
     * Index of the item bound last. It is -1 until postItems or bindAdapterItem sets it, and
     * ItemClickListener ignores taps on that item.
     */
    int currentPosition;
    
    /**
     * Row to scroll back to when a list state is handled; -1 means no row.
     */
    int savedPosition;
    
    Handler messageHandler;
    
    ButtonPanelView statusView;
    
    RelativeLayout searchBar;
    
    OfferListAdapter adapter;
    
    public LinearLayout contentLayout;
    
    EditText searchInput;
    
    ImageView clearIcon;
    
    private ImageView searchIcon;
    
    private LinearLayout searchRow;

    private LinearLayout footerLayout;
    
    private RelativeLayout buttonRow;
    
    private Button helpButton;
    
    private Button feedbackButton;
    
    Button moreButton;
    
    LinearLayout loadingLayout;
    
    /**
     * This field is not assigned in this class, so it stays 0 and the footer starts with the more
     * button visible.
     */
    private int footerState;
    
    private RelativeLayout moreLayout;
    
    private Context context;
    
    /**
     * True when the next non-blank input should reveal clearIcon. The watcher clears it, and a
     * search started from clearIcon sets it again.
     */
    boolean searchPending;
    
    Handler uiHandler;
    
    View dividerView;
    
    /**
     * These views and contentLayout belong to this panel, so its PanelMessageHandler updates only
     * its own.
     */
    public LinearLayout rewardLayout;
    
    public TextView titleView;
    
    public SearchListLayout(Context context, Handler uiHandler)
    {
        super(context);
        
        currentPosition = -1;
        
        savedPosition = -1;
        
        searchPending = true;
        
        // The handler binds to the Looper of the thread running this constructor, so that thread
        // must have a Looper.
        messageHandler = new PanelMessageHandler(this);
        
        this.context = context;
        
        this.uiHandler = uiHandler;
        
        this.setOrientation(VERTICAL);
        
        listView = new ListView(context);
        
        // initViews creates searchBar and replaces listView with a list from AdViewFactory, so it
        // must run before these addView calls. The factory list is the one added here.
        initViews();
        
        addView(searchBar, 0);
        
        addView(listView, 1);
        
        // The adapter is only created here. It is attached to the list when a postListState
        // message is handled.
        adapter = new OfferListAdapter(context, this.uiHandler, listView, 0);
    }
    
    @Override
    public void onClick(View onclickView)
    {
        // Every click sends a message with index 4190000 and position -1, even a click that sets
        // no what code, such as a blank keyword or the search icon.
        AdMessage message = AdMessage.create();
        
        // The more button swaps itself for the loading row until showMoreButton or a list-state
        // message brings it back.
        if (onclickView == moreButton)
        {
            message.setWhat(4190001);
            
            moreButton.setVisibility(View.GONE);
            
            loadingLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            if (onclickView == clearIcon)
            {
                // clearIcon acts as the search trigger. A non-blank trimmed keyword re-arms
                // searchPending, hides the keyboard and sends the keyword with what 4190003.
                String keyword = searchInput.getText().toString().trim();
                
                if (keyword.length() > 0)
                {
                    searchPending = true;
                    
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    
                    // 隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),
                                                               0);
                    
                    // 搜索
                    message.setText(keyword);
                    
                    message.setWhat(4190003);
                }
            }
            else if (onclickView == searchIcon)
            {
                
            }
            else if (onclickView == helpButton)
            {
                message.setWhat(4190005);
            }
            else if (onclickView == feedbackButton)
            {
                message.setWhat(4190006);
            }
        }
        
        message.setIndex(4190000);
        
        message.setPosition(-1);
        
        message.sendTo(uiHandler);
    }
    
    /**
     * 初始化界面构件
     */
    private void initViews()
    {
        searchBar = AdViewFactory.createBarLayout(context);
        
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        
        statusView = new ButtonPanelView(context, uiHandler);
        
        searchBar.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getSearchBarBackground()));
        
        searchRow = AdViewFactory.createLeftOfIconLayout(context);
        
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        
        // The left and right padding are converted from 15 and 5 dp, while the top padding of 8 is
        // in raw pixels.
        int left = AppDriverUtil.dpToPx(context, 15.0F);
        
        int right = AppDriverUtil.dpToPx(context, 5.0F);
        
        searchRow.setPadding(left, 8, right, 0);
        
        searchRow.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getSearchRowBackground()));
        
        searchIcon = AdViewFactory.createLeadingImage(context);
        
        searchIcon.setBackgroundDrawable(StateDrawables.toBitmapDrawable(ImageResources.getSearchIconBackground()));
        
        searchIcon.setOnClickListener(this);
        
        searchInput = AdViewFactory.createInputEditText(context);
        
        clearIcon = AdViewFactory.createIconImageView(context);
        
        clearIcon.setOnClickListener(this);
        
        clearIcon.setVisibility(View.GONE);
        
        searchRow.addView(searchIcon, 0);
        
        searchRow.addView(searchInput, 1);
        
        searchBar.addView(searchRow, 0);
        
        searchBar.addView(clearIcon, 1);
        
        searchInput.setHint("请输入搜索关键词");
        
        listView = AdViewFactory.createListView(context);
        
        contentLayout = new LinearLayout(context);
        
        contentLayout.setOrientation(VERTICAL);
        
        rewardLayout = new LinearLayout(context);
        
        rewardLayout.setBackgroundColor(Color.WHITE);

        rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
        
        rewardLayout.setPadding(AppDriverUtil.scaleSize(15), 0, AppDriverUtil.scaleSize(15), 0);
        
        titleView = new TextView(context);
        
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
        titleView.setLayoutParams(textParams);
        
        titleView.setTextColor(Color.GRAY);
        
        titleView.setTextSize(AppDriverUtil.scaleForDensity(15));

        rewardLayout.addView(titleView);
        
        dividerView = new View(context);
        
        // The divider is AdConfig.screenWidth pixels wide and 1 pixel tall. It is visible only
        // while no reward title is shown.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AdConfig.screenWidth, 1);
        
        dividerView.setLayoutParams(params);

        dividerView.setBackgroundColor(Color.WHITE);
        
        contentLayout.addView(statusView, 0);
        
        contentLayout.addView(rewardLayout, 1);
        
        contentLayout.addView(dividerView, 2);
        
        footerLayout = new LinearLayout(context);
        
        footerLayout.setBackgroundColor(Color.WHITE);
        
        footerLayout.setOrientation(VERTICAL);
        
        moreLayout = new RelativeLayout(context);
        
        moreLayout.setBackgroundColor(Color.WHITE);
        
        moreLayout.setGravity(Gravity.CENTER);
        
        moreButton = AdViewFactory.createFullWidthButton(context);
        
        moreButton.setText(UiStrings.getMoreText());
        
        moreButton.setOnClickListener(this);
        
        buttonRow = AdViewFactory.createSizedLayout(context);
        
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        
        helpButton = AdViewFactory.createBoldLeftButton(context);
        
        feedbackButton = AdViewFactory.createBoldRightButton(context);
        
        helpButton.setOnClickListener(this);
        
        feedbackButton.setOnClickListener(this);
        
        buttonRow.addView(helpButton);
        
        buttonRow.addView(feedbackButton);
        
        loadingLayout = AdViewFactory.createHorizontalLayout(context);
        
        loadingLayout.setGravity(Gravity.CENTER);
        
        ProgressBar progressBar = new ProgressBar(context);
        
        TextView loadingView = AdViewFactory.createPlainTextView(context);
        
        loadingView.setText(UiStrings.getLoadingText());
        
        loadingLayout.addView(progressBar);
        
        loadingLayout.addView(loadingView);
        
        moreLayout.addView(moreButton, 0);
        
        moreLayout.addView(loadingLayout, 1);
        
        footerLayout.addView(moreLayout, 0);
        
        footerLayout.addView(buttonRow, 1);
        
        // Header and footer are added before any adapter is set, which older ListView versions
        // require.
        listView.addHeaderView(contentLayout);
        
        // With footerState 0, this shows the more button, hides the loading row and returns the
        // footer to add.
        listView.addFooterView(updateFooter(footerState));
        
        listView.setOnItemClickListener(new ItemClickListener(this));
        
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }
    
    /**
     * Runs when message 1 is handled: it records the position and passes the list and the position
     * to the adapter.
     */
    final void bindAdapterItem(AppList appList, int position)
    {
        currentPosition = position;
        
        adapter.setItems(appList, position);
    }

    private View updateFooter(int footerState)
    {
        // States 0, 1 and 3 are handled, and state 3 relabels the more button as finished. Any
        // other value leaves the visibilities unchanged, and every case returns the same
        // footerLayout.
        switch (footerState)
        {
            case 0:
                
                moreButton.setVisibility(View.VISIBLE);
                
                loadingLayout.setVisibility(View.GONE);
                
                break;
            
            case 1:
                
                loadingLayout.setVisibility(View.VISIBLE);

                moreButton.setVisibility(View.GONE);
                
                break;
            
            case 3:
                
                moreButton.setText("数据加载完毕");
                
                moreButton.setVisibility(View.VISIBLE);

                loadingLayout.setVisibility(View.GONE);
                
                break;
        }
        
        return footerLayout;
    }
    
    public void showMoreButton()
    {
        moreButton.setVisibility(View.VISIBLE);
        
        loadingLayout.setVisibility(View.GONE);
    }

    public void postSearchBarVisibility(int visibility)
    {
        Message message = messageHandler.obtainMessage();
        
        message.what = 3;
        
        message.obj = visibility;
        
        messageHandler.sendMessage(message);
    }
    
    public void postTitles(CharSequence title1, CharSequence title2)
    {
        Message message = messageHandler.obtainMessage();
        
        message.what = 4;
        
        // obj holds title1, but the handler reads only the Bundle. Both titles must be non-null
        // for the toString calls below.
        message.obj = title1;
        
        Bundle bundle = new Bundle();
        
        // Both titles go as plain text; PanelMessageHandler sets the sizes itself.
        bundle.putString("title1", title1.toString());
        
        bundle.putString("title2", title2.toString());
        
        message.setData(bundle);

        messageHandler.sendMessage(message);
    }
    
    public void postItems(AppList appList, int position)
    {
        // currentPosition is set right away on the caller's thread. The handler uses whatever
        // value it holds when message 1 is handled.
        currentPosition = position;
        
        Message message = messageHandler.obtainMessage();
        
        message.what = 1;
        
        message.obj = appList;
        
        messageHandler.sendMessage(message);
    }

    public void postStatusVisibility(int visibility)
    {
        Message message = messageHandler.obtainMessage();

        message.what = 2;
        
        message.obj = visibility;
        
        messageHandler.sendMessage(message);
    }
    
    public void postListState(int displayMode)
    {
        Message message = messageHandler.obtainMessage();
        
        // displayMode is boxed into obj, and the handler applies it as the adapter's display mode.
        message.obj = displayMode;
        
        message.what = 5;
        
        messageHandler.sendMessage(message);
    }
}
