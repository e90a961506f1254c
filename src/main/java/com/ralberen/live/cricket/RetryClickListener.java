package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels a running poller before starting another, so only one thread feeds the lists.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel only sets a flag and interrupts, so the old thread may still finish its current
        // refreshData.
        if (activity.pollThread != null && activity.pollThread.isAlive())
            activity.pollThread.cancel();
        MainActivity.clearLastMeta(activity);
        // The new thread shows the cached links again before its first poll.
        activity.pollThread = new DataFetchThread(activity);
        activity.pollThread.start();
    }
}
