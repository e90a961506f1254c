package com.ralberen.live.cricket.ipl;

import com.ralberen.live.cricket.NetworkCache;

/**
 * Runnable that shows an error dialog on the streaming screen only when its adapter holds no
 * items.
 */
final class EmptyStateCheck implements Runnable {

	final LiveMatchStreaming activity;

	EmptyStateCheck(LiveMatchStreaming activity) {
		this.activity = activity;
	}

	public final void run() {

		// A count of zero or less counts as empty; the message then depends on whether a network
		// is available.
		if (activity.adapter.getAllCount() <= 0) {

			if (NetworkCache.isNetworkAvailable(activity.getBaseContext()))
				LiveMatchStreaming.showErrorDialog(activity, "Error Getting Data",
						"Error while downloading data, Please Retry");
			else
				LiveMatchStreaming.showErrorDialog(activity, "No Network",
						"Please check your network and retry");
		}
	}
}
