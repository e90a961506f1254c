/*
 * Runs on the UI thread after a failed points fetch and shows a Retry/Cancel dialog on the
 * PointsFetchTask's PointsTable, choosing a download-error or no-network message.
 */
package com.ralberen.live.cricket.ipl;

import android.app.AlertDialog;

import com.ralberen.live.cricket.NetworkCache;

final class ErrorDialogTask implements Runnable {

	final PointsFetchTask task;

	ErrorDialogTask(PointsFetchTask task) {
		this.task = task;
	}

	public final void run() {

		PointsTable pointsTable = task.activity;
		AlertDialog.Builder builder;

		// The text depends on connectivity. Both branches follow the same rules as
		// PointsTable.showErrorDialog.
		if (NetworkCache.isNetworkAvailable(task.activity.getBaseContext())) {

			// Skipped while the screen is paused or while another error dialog is showing, so
			// repeated failures never stack dialogs.
			if (pointsTable.resumed
 && ((pointsTable.errorDialog == null)
					|| !pointsTable.errorDialog.isShowing())) {

				builder = new AlertDialog.Builder(pointsTable);
				builder.setTitle("Could Get Data")
						.setMessage("Could not download data, Please Retry")
						.setCancelable(false)
						.setPositiveButton("Retry", new PointsRetryClickListener(pointsTable))
						.setNegativeButton("Cancel", new FinishClickListener(pointsTable));

				// Repeats the non-cancelable setting, so Back cannot close the dialog and the user
				// must pick Retry or Cancel.
				builder.setCancelable(false);
				// Stored so later failures can see that a dialog is already up.
				pointsTable.errorDialog = builder.create();
				pointsTable.errorDialog.show();
			}
		} else {

			if (pointsTable.resumed
 && ((pointsTable.errorDialog == null)
					|| !pointsTable.errorDialog.isShowing())) {

				builder = new AlertDialog.Builder(pointsTable);
				builder.setTitle("No Network")
						.setMessage("Please check your network and retry")
						.setCancelable(false)
						.setPositiveButton("Retry", new PointsRetryClickListener(pointsTable))
						.setNegativeButton("Cancel", new FinishClickListener(pointsTable));

				builder.setCancelable(false);
				pointsTable.errorDialog = builder.create();
				pointsTable.errorDialog.show();
			}
		}
	}
}
