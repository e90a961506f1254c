/*
 * WebView that checks each child view as it is added: when the child is a SurfaceView whose class
 * is the Flash plugin's paint surface, it is told not to draw on top of the window, and then it is
 * added as usual.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

public class CustomWebView extends WebView
{

    public CustomWebView(Context context)
    {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    public CustomWebView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public void addView(View view, int i)
    {
        try
        {
            if(view.getClass().getName().equals("com.adobe.flashplayer.FlashPaintSurface"))
            {
                if(view instanceof SurfaceView)
                {
                    SurfaceView surfaceview = (SurfaceView)view;
                    surfaceview.setZOrderOnTop(false);
                }
            }
        }
        catch(Exception exception) { }
        // Any exception in the check above is swallowed, so the child still reaches this call and
        // is always added.
        super.addView(view, i);
    }
}
