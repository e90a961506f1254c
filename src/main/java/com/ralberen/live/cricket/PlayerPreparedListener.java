package com.ralberen.live.cricket;

import android.media.MediaPlayer;

/**
 * Hides the progress bar once the media is prepared.
 */
final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final PlayerActivity activity;

    PlayerPreparedListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer) {
        activity.hideProgress();
    }
}
