/*
 * Ends the news list's pull-to-refresh and discards any exception that onRefreshComplete throws.
 */
package com.ralberen.live.cricket;

final class NewsRefreshCompleteTask implements Runnable {
    final NewsListActivity activity;

    NewsRefreshCompleteTask(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.newsList.onRefreshComplete();
            return;
        } catch (Exception ignored) {
        }
    }
}
