/*
 * Replaces the video list of the HighlightsActivity adapter with the given items and notifies the
 * adapter so the list redraws; as an adapter change it belongs on the UI thread.
 */
package com.ralberen.live.cricket;

import java.util.ArrayList;

final class HighlightsListUpdateRunnable implements Runnable {

    final HighlightsActivity activity;
    private final ArrayList items;

    HighlightsListUpdateRunnable(HighlightsActivity activity,
                                 ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.adapter.setVideos(items);
        activity.adapter.notifyDataSetChanged();
    }

}
