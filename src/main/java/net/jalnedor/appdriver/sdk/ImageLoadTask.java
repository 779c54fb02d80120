/*
 * Loads one image for a list position through a shared ImageLoader. When the loader is not
 * running, the task first waits on loader.lock. After that it loads if the loader is running and
 * active, and also if the position falls inside the loader's visible range. A missing file or a
 * malformed URL caches the placeholder for that URL and still fires the callback.
 */
package net.jalnedor.appdriver.sdk;

import android.graphics.drawable.Drawable;

import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;

class ImageLoadTask implements Runnable
{
    private final String url;
    
    private final Integer position;
    
    private final DrawableCallback callback;
    
    private final Drawable defaultDrawable;
    
    final ImageLoader loader;
    
    ImageLoadTask(ImageLoader imageLoader,
                  String contentUrl,
                  Integer itemId,
                  DrawableCallback drawableCallback,
                  Drawable placeholder)
    {
        loader = imageLoader;
        
        url = contentUrl;
        
        position = itemId;
        
        callback = drawableCallback;
        
        defaultDrawable = placeholder;
    }
    
    @Override
    public void run()
    {
        // The running flag is read only once. If it is false, the task parks on loader.lock and
        // resumes only when another thread notifies that lock.
        Boolean paused = !loader.running;
        
        if (paused)
        {
            synchronized (loader.lock)
            {
                try
                {
                    loader.lock.wait();
                }
                catch (InterruptedException exception)
                {
                    // An interrupt just ends the wait, and the flag checks below still decide
                    // whether anything loads.
                    ;
                }
            }
        }
        
        if (loader.running && loader.active)
        {
            try
            {
                loader.loadAndDeliver(url, position, callback);
            }
            catch (FileNotFoundException exception)
            {
                // The placeholder is cached under this URL as a soft reference, and the callback
                // still fires, so the position is reported ready with the default image.
                loader.softCache.put(url,
                                     new SoftReference<Drawable>(defaultDrawable));
                
                callback.onImageReady(position);
            }
            catch (MalformedURLException exception)
            {
                loader.softCache.put(url,
                                     new SoftReference<Drawable>(defaultDrawable));
                
                callback.onImageReady(position);
            }
        }
        
        // This check does not depend on the one above. It passes while the loader runs and the
        // position lies in visibleStart..visibleEnd inclusive: with a range of 4 to 9, position 9
        // passes and 10 does not.
        if (loader.running && position <= loader.visibleEnd && position >= loader.visibleStart)
        {
            try
            {
                loader.loadAndDeliver(url, position, callback);
            }
            catch (FileNotFoundException exception)
            {
                loader.softCache.put(url,
                                     new SoftReference<Drawable>(defaultDrawable));
                
                callback.onImageReady(position);
            }
            catch (MalformedURLException exception)
            {
                loader.softCache.put(url,
                                     new SoftReference<Drawable>(defaultDrawable));
                
                callback.onImageReady(position);
            }
        }
    }
}
