/*
 * Pull-to-refresh for the news list. It labels the header with the current date and time, then
 * starts a new NewsLoaderThread and stores it in the activity's fetchThread.
 */
package com.ralberen.live.cricket;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final NewsListActivity activity;

    NewsRefreshListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase paramAnonymousPullToRefreshBase) {
        // Gives an abbreviated date and a time in the device locale for the last-updated label.
        String str = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        paramAnonymousPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        // When a fetch is still running, endRefresh is called and no new thread is started.
        if ((this.activity.fetchThread != null) && (this.activity.fetchThread.isAlive())) {
            this.activity.endRefresh();
            return;
        }
        // A null fetchThread, as before the first load, or a finished one also leads here.
        // NewsRetryListener writes the same field, so the alive check also sees a thread started
        // by retry.
        this.activity.fetchThread = new NewsLoaderThread(this.activity);
        this.activity.fetchThread.start();
    }
}
