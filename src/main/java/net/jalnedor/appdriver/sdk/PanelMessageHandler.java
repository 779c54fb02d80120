/*
 * Applies panel updates that SearchListLayout posts, switching on msg.what. Code 1 rebinds the
 * adapter, 2 and 3 set the visibility of the status view and the search bar, 4 shows or hides the
 * reward title, 5 attaches the adapter in a display mode, and 6 reveals the clear icon. Other
 * codes are ignored. Each panel owns its own instance, so updates run on the thread of the Looper
 * that this handler was bound to.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

class PanelMessageHandler extends Handler
{
    final SearchListLayout panel;
    
    PanelMessageHandler(SearchListLayout searchListLayout)
    {
        panel = searchListLayout;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                
                // The position is read from panel.currentPosition when the message is handled,
                // because postItems sets that field before sending instead of putting it in the
                // message.
                panel.bindAdapterItem((AppList) msg.obj, panel.currentPosition);
                
                break;
            
            case 2:
                
                // msg.obj carries a View visibility constant boxed as an Integer, for example
                // View.GONE.
                panel.statusView.setVisibility((Integer) msg.obj);
                
                break;
            
            case 3:
                
                panel.searchBar.setVisibility((Integer) msg.obj);
                
                break;
            
            case 5:
                
                panel.adapter.setDisplayMode((Integer) msg.obj);
                
                // Setting the adapter again after changing the mode makes the list rebuild its
                // rows.
                panel.listView.setAdapter(panel.adapter);
                
                // A savedPosition of -1 means there is no saved scroll. Otherwise that row is
                // restored, offset from the top by AdConfig.lastBoundPosition.
                if (panel.savedPosition > -1)
                {
                    panel.listView.setSelectionFromTop(panel.savedPosition, AdConfig.lastBoundPosition);
                }
                
                panel.moreButton.setVisibility(View.VISIBLE);
                
                panel.loadingLayout.setVisibility(View.GONE);
                
                break;
            
            case 6:
                
                panel.clearIcon.setVisibility(View.VISIBLE);
                
                break;
            
            case 4:
                
                String title1 = msg.getData().getString("title1");
                
                String title2 = msg.getData().getString("title2");
                
                // An empty first title hides the reward row and shows the divider instead.
                // postTitles always stores both strings, so neither string is null here.
                if (title1.equals(""))
                {
                    panel.rewardLayout.setVisibility(View.GONE);
                    
                    panel.dividerView.setVisibility(View.VISIBLE);
                }
                else
                {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    
                    SpannableString spannableStringFirst = new SpannableString(title1);
                    
                    // The first title is drawn at 25 pixels and the second at 15, with a space
                    // between them. For "A" and "BC" the result is "A BC", with the spans covering
                    // 0-1 and 2-4.
                    spannableStringFirst.setSpan(new AbsoluteSizeSpan(25),
                                                 0,
                                                 title1.length(),
                                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    
                    SpannableString spannableStringSecond = new SpannableString(title2);
                    
                    spannableStringSecond.setSpan(new AbsoluteSizeSpan(15),
                                                  0,
                                                  title2.length(),
                                                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    
                    builder.append(spannableStringFirst);
                    
                    builder.append(" ");
                    
                    builder.append(spannableStringSecond);
                    
                    panel.titleView.setText(builder);

                    panel.rewardLayout.setVisibility(View.VISIBLE);
                    
                    panel.dividerView.setVisibility(View.GONE);
                }
                
                break;
        }
    }
}
