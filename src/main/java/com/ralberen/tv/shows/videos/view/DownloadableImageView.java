package com.ralberen.tv.shows.videos.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralberen.live.cricket.image.ImageRequest;

/**
 * An ImageView that asks the image worker for its picture. The worker reports off the UI thread,
 * so the result is posted; a result for a URL the (recycled) view no longer shows is dropped.
 */
public class DownloadableImageView extends ImageView implements ImageRequest {

	/**
	 * Package-private so ThumbnailUpdater can compare it. It is null until the first load starts.
	 */
	String url;
	private int thumbWidth;
	private int thumbHeight;

	public DownloadableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DownloadableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setThumbWidth(int width) {
		thumbWidth = width;
	}

	public void setThumbHeight(int height) {
		thumbHeight = height;
	}

	public void onLoadStarted(String cachekey) {
		// The load started last wins. Any result for an earlier key becomes stale.
		url = cachekey;
	}

	public void onImageLoaded(Bitmap bitmap, String cachekey) {
		// post moves the update onto the UI thread, where the key is checked again.
		post(new ThumbnailUpdater(this, bitmap, cachekey));
	}

	public String getCacheKey() {
		return url;
	}

	public String getUrl() {
		return url;
	}
}
