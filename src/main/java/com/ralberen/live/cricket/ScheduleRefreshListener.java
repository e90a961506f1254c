/*
 * Each pull labels the header with the current date and time. When no fetch is running, it starts
 * a new ScheduleLoadThread and stores it in the activity's fetchThread, which the alive check
 * reads on the next pull.
 */
package com.ralberen.live.cricket;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh for the schedule; while a fetch thread is alive it only ends the pull.
 */
final class ScheduleRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ScheduleActivity activity;

    ScheduleRefreshListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase paramAnonymousPullToRefreshBase) {
        // Gives an abbreviated date and a time in the device locale for the last-updated label.
        String str = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        paramAnonymousPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        if ((this.activity.fetchThread != null) && (this.activity.fetchThread.isAlive())) {
            this.activity.endRefresh();
            return;
        }
        // A null fetchThread, as before the first load, or a finished one also leads here.
        this.activity.fetchThread = new ScheduleLoadThread(this.activity);
        this.activity.fetchThread.start();
    }
}
