/*
 * Ends the pull-to-refresh on the completed list.
 */
package com.ralberen.live.cricket;

final class CompletedRefreshCompleteTask implements Runnable {
    final MatchesList matchesList;

    CompletedRefreshCompleteTask(MatchesList matchesList) {
        this.matchesList = matchesList;
    }

    @Override
    public final void run() {
        // Any exception from onRefreshComplete is swallowed, so a failure here leaves the list as
        // it was.
        try {
            this.matchesList.completedList.onRefreshComplete();
            return;
        } catch (Exception ignored) {
        }
    }
}
