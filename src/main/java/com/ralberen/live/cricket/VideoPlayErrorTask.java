/*
 * Runnable that opens the activity's error dialog with a fixed "Could not Play" title and a
 * message asking the user to retry later.
 */
package com.ralberen.live.cricket;

final class VideoPlayErrorTask
        implements Runnable {
    final VideoViewDemo activity;

    VideoPlayErrorTask(final VideoViewDemo activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showErrorDialog("Could not Play", "Link might have broken due to high server load, Please Retry after some time");
    }
}
