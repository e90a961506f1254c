/*
 * Background job that downloads the points table text from the activity's pointsUrl, falls back to
 * a fixed backup address when that yields nothing and a network is up, and passes the result to
 * parseStandings.
 */
package com.ralberen.live.cricket.ipl;

import com.ralberen.live.cricket.HttpCache;
import com.ralberen.live.cricket.NetworkCache;

final class PointsFetchTask implements Runnable {

	final PointsTable activity;

	PointsFetchTask(PointsTable activity) {
		this.activity = activity;
	}

	public final void run() {

		String data = null;

		try {

			// Exceptions here are swallowed so the backup fetch still gets its chance.
			data = HttpCache.fetchString(activity.pointsUrl);

		} catch (Exception e) {
		}

		try {

			if (data == null && NetworkCache.isNetworkAvailable(activity
					.getBaseContext())) {
				data = HttpCache.fetchString("http://points-backup.example/ipl_t20/points_table.txt");
			}

			activity.parseStandings(data);

		} catch (Exception e) {

			e.printStackTrace();
			// Any exception from the backup fetch or from parsing ends in the error dialog, posted
			// to the UI thread because it touches views.
			activity.runOnUiThread(new ErrorDialogTask(this));
		}
	}
}
