/*
 * Runnable that hides the YoutubePlayer's progresser view and passes 0 to showStatus in place of a
 * status string resource.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class HideProgressRunnable implements Runnable {

    final YoutubePlayer player;

    HideProgressRunnable(YoutubePlayer player) {
        this.player = player;
    }

    public void run() {
        player.findViewById(R.id.progresser).setVisibility(View.GONE);
        player.showStatus(0);
    }

}
