package com.ralberen.live.cricket.ipl;

import com.ralberen.live.cricket.HttpCache;
import com.ralberen.live.cricket.NetworkCache;

/**
 * Loads the player list on a worker thread and reports failures on the UI thread.
 */
final class PlayerLoadTask implements Runnable {

	final PlayerListActivity activity;
	private final String url;

	PlayerLoadTask(PlayerListActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void run() {

		try {

			String string = null;

			try {

				string = HttpCache.fetchString(url);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Tries secondUrl only when the first fetch gave nothing, a network is up, and a
			// backup url is set.
			if (string == null) {

				if (NetworkCache.isNetworkAvailable(activity
						.getBaseContext())) {

					if ((activity.secondUrl != null)) {
						string = HttpCache.fetchString(activity.secondUrl);
					}
				}
			}

			// A null string is still passed on. Any exception from parsing leads to the error
			// dialog.
			activity.parsePlayers(string);

		} catch (Exception e) {

			e.printStackTrace();
			activity.runOnUiThread(new LoadErrorTask(this));
		}
	}
}
