package com.ralberen.live.cricket;

import java.util.ArrayList;

/**
 * Runs on the UI thread to append one page of matches to the gallery adapter, then passes the new
 * end offset on.
 */
final class AppendMatchesTask implements Runnable {
    private final ArrayList items;
    private final int offset;
    final ListLoaderThread parent;

    AppendMatchesTask(ListLoaderThread thread, ArrayList items, int offset) {
        this.parent = thread;
        this.items = items;
        this.offset = offset;
    }

    @Override
    public final void run() {
        this.parent.activity.galleryAdapter.addItems(this.items);
        this.parent.activity.galleryAdapter.notifyDataSetChanged();
        // Next offset is the old offset plus the page just added, e.g. 20 plus 10 items gives 30.
        MainActivity.access$100(this.parent.activity, this.offset + this.items.size());
    }
}
