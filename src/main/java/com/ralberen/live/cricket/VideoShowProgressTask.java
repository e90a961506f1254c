/*
 * Runnable that makes the video screen's progress view visible again, the counterpart of the
 * hide-progress task; it must run on the UI thread.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class VideoShowProgressTask
        implements Runnable {
    final VideoViewDemo activity;

    VideoShowProgressTask(final VideoViewDemo activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.progess).setVisibility(View.VISIBLE);
    }
}
