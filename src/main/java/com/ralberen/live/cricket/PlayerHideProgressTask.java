package com.ralberen.live.cricket;

import com.adwix.crickett20.R;

/**
 * Hides the player's progress bar; 8 is View.GONE.
 */
final class PlayerHideProgressTask implements Runnable {
    final PlayerActivity activity;

    PlayerHideProgressTask(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.progressBar1).setVisibility(8);
    }
}
