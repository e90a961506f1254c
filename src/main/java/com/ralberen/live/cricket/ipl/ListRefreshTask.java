/*
 * Runnable that hands a new item list to the streaming screen's adapter, then starts the adapter's
 * filter with an empty string.
 */
package com.ralberen.live.cricket.ipl;

import java.util.ArrayList;

final class ListRefreshTask implements Runnable {

	final LiveMatchStreaming activity;
	private final ArrayList extras;
	private final ArrayList items;

	ListRefreshTask(LiveMatchStreaming activity, ArrayList items,
			ArrayList extras) {

		this.activity = activity;
		this.items = items;
		this.extras = extras;
	}

	public final void run() {

		activity.adapter.setItems(items);
		activity.adapter.getFilter().filter("");
		items.size();
		extras.size();
	}
}
