/*
 * Runnable that opens the activity's error dialog with a fixed "No Network" title and a message to
 * check the network and retry.
 */
package com.ralberen.live.cricket;

final class VideoNoNetworkTask
        implements Runnable {
    final VideoViewDemo activity;

    VideoNoNetworkTask(final VideoViewDemo activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showErrorDialog("No Network", "Please check your network and retry");
    }
}
