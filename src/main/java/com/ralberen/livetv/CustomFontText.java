/*
 * TextView subclass whose three constructors only pass their arguments on to TextView, so it
 * behaves like a plain TextView that can be named in layouts.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontText extends TextView
{

    public CustomFontText(Context context)
    {
        super(context);
    }

    public CustomFontText(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    public CustomFontText(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }
}
