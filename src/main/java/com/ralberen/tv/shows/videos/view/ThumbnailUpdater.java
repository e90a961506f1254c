package com.ralberen.tv.shows.videos.view;

import android.graphics.Bitmap;

/**
 * Sets a loaded thumbnail on the UI thread, unless it failed or the view now shows another URL.
 */
final class ThumbnailUpdater implements Runnable {

	final DownloadableImageView view;
	private final Bitmap bitmap;
	private final String cachekey;

	ThumbnailUpdater(DownloadableImageView view, Bitmap bitmap, String cachekey) {
		this.view = view;
		this.bitmap = bitmap;
		this.cachekey = cachekey;
	}

	public void run() {
		// A null bitmap keeps the current image. A key other than the view's current url means the
		// row was recycled, so the result is dropped.
		if (bitmap != null && cachekey != null && cachekey.equals(view.url)) {
			view.setImageBitmap(bitmap);
		}
	}
}
