/*
 * Dialog button handler that retries playback by calling loadVideo on the YoutubePlayer again,
 * whichever button was pressed.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class PlayerRetryClickListener implements DialogInterface.OnClickListener {

    final YoutubePlayer player;

    PlayerRetryClickListener(YoutubePlayer player) {
        this.player = player;
    }

    public void onClick(DialogInterface dialog, int which) {
        player.loadVideo();
    }

}
