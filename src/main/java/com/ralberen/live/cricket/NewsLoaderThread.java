/*
 * Background thread that downloads an RSS feed through HttpCache.openStream, parses it with
 * RssParser, and hands the items to the news activity. When a secondary link is set, the primary
 * link is tried first. The secondary link is used if the primary one throws or returns a status
 * other than 200.
 */
package com.ralberen.live.cricket;

import com.ralberen.live.cricket.rss.RssParser;

import java.io.InputStream;
import java.util.ArrayList;

final class NewsLoaderThread extends Thread {
    final NewsListActivity activity;

    NewsLoaderThread(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (this.activity.secondaryLink == null) {
                ArrayList list = RssParser.parseItems(HttpCache.openStream(this.activity.link));
                this.activity.showNews(list);
            } else {
                InputStream inputstream = null;

                try {
                    inputstream = HttpCache.openStream(this.activity.link);
                } catch (Exception ignored) {

                }

                // A null stream here means the primary request threw or answered with a status
                // other than 200.
                if (inputstream == null) {
                    inputstream = HttpCache.openStream(this.activity.secondaryLink);
                }
                ArrayList arraylist = RssParser.parseItems(inputstream);
                this.activity.showNews(arraylist);
            }

            // Loading is hidden only after a successful parse. An exception instead shows the load
            // error, and endRefresh runs in both cases.
            this.activity.hideLoading();
        } catch (Exception ignored) {
            this.activity.showLoadError();
        }
        this.activity.endRefresh();
    }
}
