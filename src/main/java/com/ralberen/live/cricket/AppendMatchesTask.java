/*
 * Runnable that puts a loaded batch of matches into the main activity's adapter, redraws the list,
 * and then reports the new total to the activity.
 */
package com.ralberen.live.cricket;

import java.util.ArrayList;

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
        // An offset of zero marks the first batch, which replaces the list; any other offset
        // appends the batch.
        if (this.offset == 0)
            this.parent.activity.adapter.setMatches(this.items);
        else
            this.parent.activity.adapter.setExtraMatches(this.items);
        this.parent.activity.adapter.notifyDataSetChanged();
        // The count passed is the total after this batch. For example, offset 20 plus 10 items
        // gives 30.
        MainActivity.showGalleryItems(this.parent.activity, this.offset + this.items.size());
    }
}
