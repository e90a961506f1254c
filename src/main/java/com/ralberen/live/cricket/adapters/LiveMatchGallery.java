/*
 * A Gallery whose fling gesture is switched off.
 */
package com.ralberen.live.cricket.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class LiveMatchGallery extends Gallery {

	public LiveMatchGallery(Context context) {
		super(context);
	}

	public LiveMatchGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LiveMatchGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returning false without calling the superclass skips Gallery's fling scrolling, so a quick
	 * swipe does not carry the gallery past several items.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
