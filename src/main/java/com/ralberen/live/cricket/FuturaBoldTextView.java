/*
 * Text views that all share one typeface, loaded from a bundled font asset the first time any
 * instance is built.
 */
package com.ralberen.live.cricket;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FuturaBoldTextView extends TextView
{
	private static Typeface typeface;

	public FuturaBoldTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setTypeface(loadTypeface(context));
	}

	public FuturaBoldTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setTypeface(loadTypeface(context));
	}

	public FuturaBoldTextView(Context context)
	{
		super(context);
		setTypeface(loadTypeface(context));
	}

	private static Typeface loadTypeface(Context context)
	{
		// The static cache means the asset is read once per process; later calls return the same
		// instance whatever context they pass.
		if (typeface == null)
		{
			typeface = Typeface.createFromAsset(context.getAssets(), "f01104625.ttf");
		}
		return typeface;
	}
}
