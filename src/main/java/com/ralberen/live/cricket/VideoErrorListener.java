/*
 * MediaPlayer error callback for the video that VideoSetupRunnable starts. It checks the network
 * and posts either a playback-error or a no-network dialog to the player's UI thread.
 */
package com.ralberen.live.cricket;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoSetupRunnable videoSetup;

    VideoErrorListener(VideoSetupRunnable videoSetup) {
        this.videoSetup = videoSetup;

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (NetworkCache.isNetworkAvailable(videoSetup.player))
            videoSetup.player.runOnUiThread(new VideoPlaybackErrorRunnable(this));
        else
            videoSetup.player.runOnUiThread(new VideoNoNetworkRunnable(this));
        // Returning true marks the error as handled, so the default error handling is skipped in
        // favour of the dialogs above.
        return true;
    }

}
