/*
 * Ends the live list's pull-to-refresh and ignores any exception that onRefreshComplete throws.
 */
package com.ralberen.live.cricket;

final class LiveRefreshCompleteTask implements Runnable {
    final MatchesList matchesList;

    LiveRefreshCompleteTask(MatchesList matchesList) {
        this.matchesList = matchesList;
    }

    @Override
    public final void run() {
        try {
            this.matchesList.liveList.onRefreshComplete();
            return;
        } catch (Exception ignored) {

        }
    }
}
