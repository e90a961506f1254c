package com.ralberen.live.cricket.ipl;

import com.ralberen.live.cricket.NetworkCache;

final class EmptyStateCheck implements Runnable {

	final LiveMatchStreaming activity;

	EmptyStateCheck(LiveMatchStreaming activity) {
		this.activity = activity;
	}

	/**
	 * Acts only when the list is empty. The message depends on whether a network is available.
	 */
	public final void run() {

		if (activity.adapter.getDataCount() <= 0) {

			if (NetworkCache.isNetworkAvailable(activity.getBaseContext()))
				LiveMatchStreaming.access$200(activity, "Error Getting Data",
						"Error while downloading data, Please Retry");
			else
				LiveMatchStreaming.access$200(activity, "No Network",
						"Please check your network and retry");
		}
	}
}
