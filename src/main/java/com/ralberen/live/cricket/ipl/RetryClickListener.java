/*
 * Retry button of the player list error dialog.
 */
package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;
import android.view.View;

final class RetryClickListener implements DialogInterface.OnClickListener {

	final PlayerListActivity activity;

	RetryClickListener(PlayerListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the spinner again and reloads from url.
	 */
	public final void onClick(DialogInterface dialog, int which) {

		// Clearing the stored dialog first lets a new error dialog open if this reload fails as
		// well.
		PlayerListActivity.clearErrorDialog(activity);
		activity.setProgressVisibility(View.VISIBLE);
		activity.loadPlayers(activity.url);
	}
}
