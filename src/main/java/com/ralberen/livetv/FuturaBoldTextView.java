/*
 * TextView that sets one typeface, loaded from a font file in the app's assets, in every
 * constructor. The typeface is created on first use and kept in a static field, so later instances
 * reuse it without reading the asset again.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FuturaBoldTextView extends TextView {

	public FuturaBoldTextView(Context context) {
		super(context);
		setTypeface(loadTypeface(context));
	}
	
	public FuturaBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(loadTypeface(context));
	}
	
	public FuturaBoldTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(loadTypeface(context));
	}
	
	private static Typeface typeface;
	
	private static Typeface loadTypeface(Context context){
		// Only the first call reads the asset; the context of later calls is not used.
		if(typeface == null){
			typeface = Typeface.createFromAsset(context.getAssets(), "f01104625.ttf");
		}
		return typeface;	
	}

}
