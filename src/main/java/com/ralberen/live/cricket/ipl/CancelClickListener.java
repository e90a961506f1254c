/*
 * Dialog button handler that finishes the player list screen it was built with, whichever button
 * or dialog triggers it.
 */
package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final PlayerListActivity activity;

	CancelClickListener(PlayerListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
