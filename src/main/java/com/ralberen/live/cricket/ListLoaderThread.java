package com.ralberen.live.cricket;

import com.ralberen.live.cricket.data.MatchXmlParser;

import java.util.ArrayList;

/**
 * Loads the gallery: live matches first (offset 0), then finished matches after them. The
 * progress is hidden whether or not the loads succeed.
 */
final class ListLoaderThread extends Thread {

    final MainActivity activity;

    ListLoaderThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            ArrayList live = MatchXmlParser.parseMatches(
                    MatchXmlParser.loadDocument(activity.matchesDataUrl), true);
            // Offset 0 puts live matches at the top.
            activity.runOnUiThread(new AppendMatchesTask(this, live, 0));
            ArrayList finished = MatchXmlParser.parseMatches(
                    MatchXmlParser.loadDocument(activity.matchesFinishUrl), false);
            // Finished matches start at live.size(): with 3 live matches they go in from position
            // 3. A failed live load skips this load too.
            activity.runOnUiThread(new AppendMatchesTask(this, finished, live.size()));
        } catch (Exception e) {
        }
        activity.hideMatchProgress();
    }
}
