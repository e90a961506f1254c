/*
 * Runnable that hides the YoutubePlayer's video quality panel and then has the player refresh its
 * quality buttons.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class HideQualityRunnable implements Runnable {

    final YoutubePlayer player;

    HideQualityRunnable(YoutubePlayer player) {
        this.player = player;
    }

    public void run() {
        player.findViewById(R.id.video_quality).setVisibility(View.GONE);
        player.updateQualityButtons();
    }

}
