/*
 * Retry button handler that starts a fresh ScheduleLoadThread and stores it as the activity's
 * fetch thread; an earlier thread is neither checked nor stopped.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class ScheduleRetryClickListener
        implements DialogInterface.OnClickListener {
    final ScheduleActivity activity;

    ScheduleRetryClickListener(final ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        activity.fetchThread = new ScheduleLoadThread(activity);
        activity.fetchThread.start();
    }
}
