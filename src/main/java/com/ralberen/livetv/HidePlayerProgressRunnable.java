/*
 * Hides the activity's progressBar2 view when run, using GONE so that the bar also gives up its
 * layout space.
 */
package com.ralberen.livetv;

import android.view.View;

import com.adwix.crickett20.R;

final class HidePlayerProgressRunnable implements Runnable {
	
	final PlayerActivity activity;

	HidePlayerProgressRunnable(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		activity.findViewById(R.id.progressBar2).setVisibility(View.GONE);
	}

}
