/*
 * Meant to be posted to the UI thread; the refresh view is looked up on each run, so the
 * activity's layout must already be set.
 */
package com.ralberen.live.cricket;

import com.adwix.crickett20.R;

/**
 * Stops any animation on the refresh button.
 */
final class ClearRefreshAnimRunnable implements Runnable {

    final MainActivity activity;

    ClearRefreshAnimRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.action_bar_refresh).clearAnimation();
    }
}
