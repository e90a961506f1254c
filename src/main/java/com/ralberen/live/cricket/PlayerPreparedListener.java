package com.ralberen.live.cricket;

import android.media.MediaPlayer;

/**
 * Refreshes the player once the media is prepared.
 */
final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayerActivity activity;

    PlayerPreparedListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer) {
        activity.refreshPlayer();
    }
}
