/*
 * Pull-to-refresh handler for the scorecard. It starts a new load thread for the selected tab,
 * marked as started by a pull, unless the previous thread is still alive; in that case it only
 * refreshes the header.
 */
package com.ralberen.live.cricket;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

final class ScoreCardRefreshListener
        implements OnRefreshListener {
    final ScoreCardActivity activity;

    ScoreCardRefreshListener(final ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(final PullToRefreshBase base) {
        if (activity.fetchThread == null || !activity.fetchThread.isAlive()) {
            activity.fetchThread = new ScoreCardLoadThread(activity, activity.selectedTab, true);
            activity.fetchThread.start();
        } else {
            activity.refreshHeader();
        }
    }
}
