/*
 * Pull-to-refresh listener for the completed list. It labels the pull header with the current date
 * and time and then asks MatchesList to start a completed fetch.
 */
package com.ralberen.live.cricket;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CompletedRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MatchesList matchesList;

    CompletedRefreshListener(MatchesList matchesList) {
        this.matchesList = matchesList;
    }

    @Override
    public final void onRefresh(PullToRefreshBase paramAnonymousPullToRefreshBase) {
        // Gives an abbreviated date plus a time in the device locale, which is shown as the
        // last-updated label.
        String str = DateUtils.formatDateTime(this.matchesList.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        paramAnonymousPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        // When startCompletedFetch returns false, the pull is ended instead.
        if (!this.matchesList.startCompletedFetch()) {
            this.matchesList.endLiveRefresh();
            return;
        }
    }
}
