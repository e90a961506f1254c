/*
 * Hands a parsed news list to the news activity's adapter and triggers a redraw; the list is
 * passed on as given.
 */
package com.ralberen.live.cricket;

import java.util.ArrayList;

final class NewsAdapterUpdater implements Runnable {
    private final ArrayList items;
    final NewsListActivity activity;

    NewsAdapterUpdater(NewsListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        this.activity.newsAdapter.setNews(items);
        this.activity.newsAdapter.notifyDataSetChanged();
    }
}
