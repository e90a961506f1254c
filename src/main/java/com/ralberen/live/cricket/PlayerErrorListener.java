/*
 * Media player error listener that posts either a playback-error dialog task or a no-network
 * dialog task to the UI thread, chosen by network availability.
 */
package com.ralberen.live.cricket;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final PlayerActivity activity;

    PlayerErrorListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (NetworkCache.isNetworkAvailable(activity))
            activity.runOnUiThread(new PlayerErrorDialogTask(this));
        else
            activity.runOnUiThread(new PlayerNoNetworkTask(this));
        // Returning true tells MediaPlayer the error was handled, so no completion callback
        // follows.
        return true;
    }
}
