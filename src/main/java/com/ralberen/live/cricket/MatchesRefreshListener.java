package com.ralberen.live.cricket;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the live matches list; it stamps the refresh time before starting a
 * fetch.
 */
final class MatchesRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MatchesList matchesList;

    MatchesRefreshListener(MatchesList matchesList) {
        this.matchesList = matchesList;
    }

    @Override
    public final void onRefresh(PullToRefreshBase paramAnonymousPullToRefreshBase) {
        // The formatted date and time label when
        // the list was last updated.
        String str = DateUtils.formatDateTime(this.matchesList.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        paramAnonymousPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(str);
        // When startLiveFetch returns false, the pull is ended and nothing else
        // happens.
        if (!this.matchesList.startLiveFetch()) {
            this.matchesList.endLiveRefresh();
            return;
        }
    }
}
