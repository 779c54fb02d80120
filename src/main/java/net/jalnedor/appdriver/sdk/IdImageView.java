/*
 * An ImageView that keeps its id in its own viewId field, starting at 0, through the getId and
 * setId overrides, and holds a final reference to the RecommendView passed in.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.widget.ImageView;

class IdImageView extends ImageView
{
    private int viewId;
    
    final RecommendView owner;
    
    public IdImageView(RecommendView view, Context context)
    {
        super(context);
        
        viewId = 0;
        
        owner = view;
    }
    
    @Override
    public int getId()
    {
        return viewId;
    }
    
    @Override
    public void setId(int id)
    {
        viewId = id;
    }
}
