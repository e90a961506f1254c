/*
 * Runnable that hides the streaming screen's progress view; GONE also removes it from the layout.
 */
package com.ralberen.live.cricket.ipl;

import android.view.View;

import com.adwix.crickett20.R;

final class HideProgressTask implements Runnable {

	final LiveMatchStreaming activity;

	HideProgressTask(LiveMatchStreaming activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.findViewById(R.id.progress).setVisibility(View.GONE);
	}
}
