package com.ralberen.live.cricket;

import java.util.ArrayList;

/**
 * Runs on the UI thread. Filtering with an empty string rebuilds the visible lists from the new
 * items.
 */
final class UpdateListsRunnable implements Runnable {

    final MainActivity activity;
    private final ArrayList direct;
    private final ArrayList flash;

    UpdateListsRunnable(MainActivity activity, ArrayList direct, ArrayList flash) {
        this.activity = activity;
        this.direct = direct;
        this.flash = flash;
    }

    @Override
    public final void run() {
        activity.directLinkAdapter.setItems(direct);
        // Filtering runs asynchronously. Until it publishes, getCount reports the old rows while
        // getAllCount already counts the new list.
        activity.directLinkAdapter.getFilter().filter("");
        activity.flashLinkAdapter.setItems(flash);
        activity.flashLinkAdapter.getFilter().filter("");
    }
}
