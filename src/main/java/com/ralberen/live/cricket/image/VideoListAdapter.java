/*
 * List adapter that shows video entries; a null entry stands for a row whose page has not loaded
 * yet. Showing such a row starts a FeedLoader for its page unless one is already running, and the
 * loader later posts a replacement list. Thumbnails come from a static map of weak bitmap
 * references. A miss starts or feeds a shared ImageWorker, which stores the bitmap when it is
 * done, so a later getView finds it.
 */
package com.ralberen.live.cricket.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.tv.shows.videos.entry.VideoEntry;
import com.ralberen.tv.shows.videos.view.DownloadableImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class VideoListAdapter extends ArrayAdapter {
	ArrayList videos;
	String feedUrl;
	Handler handler;
	public static HashMap bitmapCache;
	private FeedLoader feedLoader;
	private static ImageWorker imageWorker;
	boolean autoNotify;

	public final ArrayList getVideos() {
		return videos;
	}

	/**
	 * Returns the cached bitmap while its reference is live. Otherwise it returns null and, if a
	 * request is given, queues it, starting a new worker when none is alive or the current one
	 * refuses. Synchronized on the class, as cacheBitmap is.
	 */
	public static synchronized Bitmap loadBitmap(String urlString,
			ImageRequest request, boolean forceReload) {
		try {
			if (!TextUtils.isEmpty(urlString)) {
				if (bitmapCache == null) {
					bitmapCache = new HashMap();
				}

				WeakReference<Bitmap> ref = (WeakReference<Bitmap>) bitmapCache
						.get(urlString);
				if (ref == null || ref.get() == null) {
					if (request != null) {
						request.onLoadStarted(urlString);
						if (imageWorker == null || !imageWorker.isAlive()
								|| !imageWorker.enqueue(request, forceReload)) {
							imageWorker = new ImageWorker(request, forceReload);
							imageWorker.start();
						}
					}
				} else {
					return ref.get();
				}
			}
		} catch (Exception e) {

		}
		return null;
	}

	public static synchronized void cacheBitmap(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			if (bitmapCache == null) {
				bitmapCache = new HashMap();
			}

			// Weak references let the system reclaim bitmaps; a cleared entry counts as a miss in
			// loadBitmap and the image loads again.
			bitmapCache.put(key, new WeakReference(bitmap));
		}
	}

	public final void setFeedUrl(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	public final void setVideos(ArrayList videos) {
		this.videos = videos;
	}

	public VideoListAdapter(Context context, ArrayList videos) {
		// The list passed in goes only to the ArrayAdapter superclass; rows here come from the
		// videos field, which starts empty and changes through setVideos.
		super(context, R.layout.video_list_element, 0, videos);
		this.videos = new ArrayList();
		this.handler = new Handler();
		this.autoNotify = true;
	}

	public final int getCount() {
		return this.videos.size();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.video_list_element, null);
		}

		VideoEntry entry;
		DownloadableImageView ri;
		if (videos.size() <= position) {
			return convertView;
		}

		entry = (VideoEntry) videos.get(position);

		if (entry == null) {
			// Rounds down to the first 1-based index of the ten-row page, so position 23 gives 21.
			int startindex = position / 10 * 10 + 1;

			// Only one feed load runs at a time; placeholders shown meanwhile start nothing and
			// try again when they are shown after it ends.
			if (feedUrl != null
					&& (feedLoader == null || !feedLoader.isAlive())) {
				feedLoader = new FeedLoader(this, startindex);
				feedLoader.start();
			}
			
		    TextView viewName = (TextView) convertView.findViewById(R.id.videoName);
		    TextView noOfViews = (TextView) convertView.findViewById(R.id.no_of_views);
		    TextView video_timiing = (TextView) convertView.findViewById(R.id.video_timiing);
		    
		    viewName.setText(R.string.loading);
			noOfViews.setText("");
			video_timiing.setText("");
			((DownloadableImageView) convertView.findViewById(R.id.video_thumb)).setImageBitmap(null);
		} else {

			ri = (DownloadableImageView) convertView.findViewById(R.id.video_thumb);
			String tnailUrl = entry.getThumbnailUrl();
			ri.setImageBitmap(loadBitmap(tnailUrl, ri, false));
			
			((TextView) convertView.findViewById(R.id.videoName)).setText(entry
					.getTitle());
			if (entry.getViewCount() > 0) {
				((TextView) convertView.findViewById(R.id.no_of_views)).setText(entry
						.getViewCount()+" Views");
			} else {
				((TextView) convertView.findViewById(R.id.no_of_views)).setText("");
			}
			// Clears the duration text a recycled view may still hold.
			if (entry.getDuration() == null) {
				((TextView) convertView.findViewById(R.id.video_timiing)).setText("");
				return convertView;
			}
			((TextView) convertView.findViewById(R.id.video_timiing)).setText((entry
					.getDuration()!= null)?entry.getDuration():"");
			

		}

		return convertView;

	}

}
