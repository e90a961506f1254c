/*
 * Finds the progressBar1 view in the player activity each time it runs and sets it to GONE, which
 * removes it from the layout.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

/**
 * Hides the player's progress bar.
 */
final class PlayerHideProgressTask implements Runnable {
    final PlayerActivity activity;

    PlayerHideProgressTask(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
    }
}
