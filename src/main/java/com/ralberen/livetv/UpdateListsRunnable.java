/*
 * Publishes freshly parsed lists to MainActivity's adapters on the UI thread. Channel lists go in
 * through setItems, which ignores null, so a null list keeps the old items.
 */
package com.ralberen.livetv;

import com.ralberen.livetv.adapter.Category;

import java.util.ArrayList;

final class UpdateListsRunnable implements Runnable {

    final MainActivity activity;
    private final Category[] categories;
    private final ArrayList flashChannels;
    private final ArrayList channels;

    UpdateListsRunnable(MainActivity mainactivity, ArrayList arraylist, Category[] acategory, ArrayList arraylist1) {
        activity = mainactivity;
        channels = arraylist;
        categories = acategory;
        flashChannels = arraylist1;
    }

    @Override
    public final void run() {
        activity.contentAdapter.setItems(channels);
        // Reapplies the current search text so the filtered view matches the new channels.
        // Filtering is asynchronous, so filteredItems changes later.
        activity.contentAdapter.getFilter().filter(activity.searchBox.getText().toString());
        activity.categoryAdapter.setCategories(categories);
        activity.categoryAdapter.notifyDataSetChanged();
        activity.flashAdapter.setItems(flashChannels);
        // An empty query makes the flash list show every item.
        activity.flashAdapter.getFilter().filter("");
    }
}
