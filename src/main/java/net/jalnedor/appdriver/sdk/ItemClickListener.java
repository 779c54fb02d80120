/*
 * Turns a tap on a list row into an AdMessage for the panel's uiHandler, and skips the header row
 * and the row that is already current.
 */
package net.jalnedor.appdriver.sdk;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchListLayout panel;
    
    ItemClickListener(SearchListLayout searchListLayout)
    {
        panel = searchListLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id)
    {
        // Row 0 is the header view, so list position p maps to item p-1. Tapping position 3 sends
        // item 2, and does nothing if currentPosition is already 2.
        if (position == 0 || position - 1 == panel.currentPosition)
        {
            return;
        }
        
        AdMessage clickMessage = AdMessage.create();
        
        clickMessage.setIndex(4190000);
        
        clickMessage.setWhat(4190002);
        
        clickMessage.setPosition(position - 1);
        
        clickMessage.sendTo(panel.uiHandler);
    }
}
