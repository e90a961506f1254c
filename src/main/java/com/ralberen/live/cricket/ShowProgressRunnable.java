/*
 * Runnable that makes the YoutubePlayer's progresser view VISIBLE; HideProgressRunnable sets it
 * back to GONE.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class ShowProgressRunnable implements Runnable {

    final YoutubePlayer player;

    ShowProgressRunnable(YoutubePlayer player) {
        this.player = player;
    }

    public void run() {
        player.findViewById(R.id.progresser).setVisibility(View.VISIBLE);
    }

}
