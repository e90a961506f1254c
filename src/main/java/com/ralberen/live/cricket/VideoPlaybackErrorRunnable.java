/*
 * Runnable that reaches the YoutubePlayer through the error listener's VideoSetupRunnable and
 * shows the generic playback-error dialog.
 */
package com.ralberen.live.cricket;

final class VideoPlaybackErrorRunnable implements Runnable {

    final VideoErrorListener errorListener;

    VideoPlaybackErrorRunnable(VideoErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        errorListener.videoSetup.player.showErrorDialog("Error Playing", "Error Occured While Playing");
    }

}
