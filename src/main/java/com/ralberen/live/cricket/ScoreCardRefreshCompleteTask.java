/*
 * Runnable that tells the pull-to-refresh layout that refreshing is done, so its header returns to
 * rest.
 */
package com.ralberen.live.cricket;

final class ScoreCardRefreshCompleteTask
        implements Runnable {
    final ScoreCardActivity activity;

    ScoreCardRefreshCompleteTask(final ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.onRefreshComplete();
    }
}
