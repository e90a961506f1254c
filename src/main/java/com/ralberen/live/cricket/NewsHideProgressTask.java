/*
 * Looks up the bar by its progressBar1 id each time it runs and sets it to GONE, which also
 * removes it from the layout.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

/**
 * Hides the news progress bar.
 */
final class NewsHideProgressTask implements Runnable {
    final NewsListActivity activity;

    NewsHideProgressTask(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
    }
}
