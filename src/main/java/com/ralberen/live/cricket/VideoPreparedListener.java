/*
 * Callback that runs once the video is prepared; it hides the YoutubePlayer's progress, ending the
 * buffering state that VideoSetupRunnable showed.
 */
package com.ralberen.live.cricket;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoSetupRunnable videoSetup;

    VideoPreparedListener(VideoSetupRunnable videoSetup) {
        this.videoSetup = videoSetup;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoSetup.player.hideProgress();
    }

}
