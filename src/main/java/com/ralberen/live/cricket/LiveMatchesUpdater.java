package com.ralberen.live.cricket;

import java.util.ArrayList;

/**
 * Puts live match results into the live adapter on the UI thread.
 */
final class LiveMatchesUpdater implements Runnable {
    final LiveMatchesLoader loader;
    private final ArrayList items;

    LiveMatchesUpdater(LiveMatchesLoader loader, ArrayList items) {
        this.loader = loader;
        this.items = items;
    }

    @Override
    public final void run() {
        loader.owner.liveAdapter.setMatches(items);
        loader.owner.liveAdapter.notifyDataSetChanged();
        // A null or empty result is reported as no live matches after the adapter is updated.
        if (items == null || items.size() == 0) {
            loader.owner.reportNoLiveMatches();
            return;
        }
    }
}
