/*
 * Runnable that reaches the YoutubePlayer through the error listener's VideoSetupRunnable and
 * shows the no-network error dialog.
 */
package com.ralberen.live.cricket;

final class VideoNoNetworkRunnable implements Runnable {

    final VideoErrorListener errorListener;

    VideoNoNetworkRunnable(VideoErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        errorListener.videoSetup.player.showErrorDialog("No Network", "Please check your network and retry");
    }

}
