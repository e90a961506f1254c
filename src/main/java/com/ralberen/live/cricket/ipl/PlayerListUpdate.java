/*
 * Runnable that installs a loaded player list in the list screen's adapter, tells the list to
 * redraw, and hides the progress indicator.
 */
package com.ralberen.live.cricket.ipl;

import android.view.View;

import java.util.ArrayList;

final class PlayerListUpdate implements Runnable {

	final PlayerListActivity activity;
	private final ArrayList players;

	PlayerListUpdate(PlayerListActivity activity, ArrayList players) {
		this.activity = activity;
		this.players = players;
	}

	public final void run() {

		activity.adapter.setPlayers(players);
		activity.adapter.notifyDataSetChanged();
		activity.setProgressVisibility(View.GONE);
	}
}
