package com.ralberen.live.cricket.image;

import java.util.ArrayList;

/**
 * Runs on the adapter's handler so the new list and notifyDataSetChanged happen on the UI thread.
 */
final class AdapterNotifier implements Runnable {
	final FeedLoader loader;
	private final ArrayList videos;

	AdapterNotifier(FeedLoader loader, ArrayList videos) {
		this.loader = loader;
		this.videos = videos;
	}

	public final void run() {
		loader.adapter.setVideos(videos);
		loader.adapter.notifyDataSetChanged();
	}
}
