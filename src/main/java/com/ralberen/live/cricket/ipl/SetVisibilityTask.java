/*
 * Runnable that sets one view to a stored visibility value when run; the PlayerListActivity it
 * holds is not used by run.
 */
package com.ralberen.live.cricket.ipl;

import android.view.View;

final class SetVisibilityTask implements Runnable {

	final PlayerListActivity activity;
	private final View view;
	private final int visibility;

	SetVisibilityTask(PlayerListActivity activity, View view, int visibility) {
		this.activity = activity;
		this.view = view;
		this.visibility = visibility;
	}

	public final void run() {
		view.setVisibility(visibility);
	}
}
