/*
 * Replaces the videos of the HighlightsListActivity listAdapter with the given items and calls
 * notifyDataSetChanged so the list redraws; adapter changes belong on the UI thread.
 */
package com.ralberen.live.cricket;

import java.util.ArrayList;

final class SearchListUpdateRunnable implements Runnable {

    final HighlightsListActivity activity;
    private final ArrayList items;

    SearchListUpdateRunnable(HighlightsListActivity activity,
                             ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.listAdapter.setVideos(items);
        activity.listAdapter.notifyDataSetChanged();
    }

}
