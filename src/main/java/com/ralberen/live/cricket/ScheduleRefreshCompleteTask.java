/*
 * Ends the schedule list's pull-to-refresh and hides the schedule progress view; any exception is
 * swallowed.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class ScheduleRefreshCompleteTask implements Runnable {
    final ScheduleActivity activity;

    ScheduleRefreshCompleteTask(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.scheduleList.onRefreshComplete();
            // If onRefreshComplete throws, this step is skipped and the progress view stays
            // visible.
            this.activity.findViewById(R.id.schedule_progress).setVisibility(View.GONE);
            return;
        } catch (Exception ignored) {
        }
    }
}
