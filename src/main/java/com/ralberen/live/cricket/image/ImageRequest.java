/*
 * Callback contract for one image load: source URL, target size, cache key and progress
 * notifications.
 */
package com.ralberen.live.cricket.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface ImageRequest {
	void onImageLoaded(Bitmap bitmap, String cachekey);

	void onLoadStarted(String cachekey);

	String getCacheKey();

	int getHeight();

	int getWidth();

	Context getContext();

	String getUrl();

}
