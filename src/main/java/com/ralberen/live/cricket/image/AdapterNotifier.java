package com.ralberen.live.cricket.image;

/**
 * Runs on the adapter's handler so notifyDataSetChanged happens on the UI thread.
 */
final class AdapterNotifier implements Runnable {
	final FeedLoader loader;

	AdapterNotifier(FeedLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		loader.adapter.notifyDataSetChanged();
	}
}
