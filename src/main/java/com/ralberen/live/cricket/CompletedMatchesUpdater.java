/*
 * Applies a parsed completed-matches list to the owner's completed adapter; CompletedMatchesLoader
 * posts it to the UI thread.
 */
package com.ralberen.live.cricket;

import java.util.ArrayList;

final class CompletedMatchesUpdater implements Runnable {
    final CompletedMatchesLoader loader;
    private final ArrayList items;

    CompletedMatchesUpdater(CompletedMatchesLoader loader,
                            ArrayList items) {
        this.loader = loader;
        this.items = items;
    }

    @Override
    public final void run() {
        // notifyDataSetChanged must follow setMatches so that the list redraws with the new items.
        loader.owner.completedAdapter.setMatches(items);
        loader.owner.completedAdapter.notifyDataSetChanged();
    }
}
