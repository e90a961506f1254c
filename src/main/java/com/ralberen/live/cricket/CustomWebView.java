/*
 * Adds child views as a normal WebView does, except that a SurfaceView child with one exact class
 * name first has its on-top Z ordering turned off.
 */
package com.ralberen.live.cricket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

public class CustomWebView extends WebView {

	public CustomWebView(Context paramContext) {
		super(paramContext);
	}

	public CustomWebView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public CustomWebView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	@Override
	public void addView(View paramView, int paramInt) {
		try {
			// Both the class name and the SurfaceView type must match before the cast.
			if (((paramView
					.getClass()
					.getName()
					.equals("com.adobe.flashplayer.FlashPaintSurface") && (paramView instanceof SurfaceView)))) {
				((SurfaceView) paramView).setZOrderOnTop(false);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Reached even if the check above threw, so every child is still attached.
		super.addView(paramView, paramInt);

	}
}
