/*
 * Runnable posted after a failed player load; it asks PlayerListActivity.showErrorDialog for a
 * download-error message when a network is available, otherwise a no-network message.
 */
package com.ralberen.live.cricket.ipl;

import com.ralberen.live.cricket.NetworkCache;

final class LoadErrorTask implements Runnable {

	final PlayerLoadTask loader;

	LoadErrorTask(PlayerLoadTask loader) {
		this.loader = loader;
	}

	public final void run() {

		if (NetworkCache.isNetworkAvailable(loader.activity.getBaseContext()))
			PlayerListActivity.showErrorDialog(loader.activity, "Could Get Data",
					"Could not download data, Please Retry");
		else
			PlayerListActivity.showErrorDialog(loader.activity, "No Network",
					"Please check your network and retry");
	}
}
