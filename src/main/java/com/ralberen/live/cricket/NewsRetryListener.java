/*
 * Retry button handler for the news error dialog. It starts a fresh NewsLoaderThread and records
 * it in fetchThread, so a later pull sees that it is running.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class NewsRetryListener implements DialogInterface.OnClickListener {
    final NewsListActivity activity;

    NewsRetryListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.fetchThread = new NewsLoaderThread(this.activity);
        this.activity.fetchThread.start();
    }
}
