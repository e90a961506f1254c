/*
 * Retry button of the streaming screen's error dialog: it stops any running fetch thread and
 * starts a fresh one.
 */
package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;

final class RetryListener implements DialogInterface.OnClickListener {

	final LiveMatchStreaming activity;

	RetryListener(LiveMatchStreaming activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {

		// Cancelling ends the old thread's polling loop instead of leaving it running beside the
		// new one.
		if ((activity.fetchThread != null) && activity.fetchThread.isAlive())
			activity.fetchThread.cancel();

		LiveMatchStreaming.clearLastMeta(activity);
		activity.fetchThread = new FetchThread(activity);
		activity.fetchThread.start();
	}
}
