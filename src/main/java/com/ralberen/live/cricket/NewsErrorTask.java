/*
 * Shows the news activity's error dialog after a failed load. It uses download-error text when the
 * network is reachable and no-network text when it is not.
 */
package com.ralberen.live.cricket;

final class NewsErrorTask implements Runnable {
    final NewsListActivity activity;

    NewsErrorTask(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (NetworkCache.isNetworkAvailable(this.activity.getBaseContext())) {
            NewsListActivity.showErrorDialog(this.activity, "Error Getting Data", "Error while downloading data, Please Retry");
            return;
        }
        NewsListActivity.showErrorDialog(this.activity, "No Network", "Please check your network and retry");
    }
}
