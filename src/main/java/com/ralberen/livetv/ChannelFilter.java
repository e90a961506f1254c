/*
 * Narrows the channel adapter's full list by a case-insensitive substring match on channel names.
 * The Filter base class runs performFiltering off the UI thread and then publishResults on it, and
 * publishResults swaps adapter.filteredItems and refreshes the list. ChannelAdapter.getFilter
 * creates one instance through the package-visible constructor and reuses it.
 */
package com.ralberen.livetv;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filter for Channel Adapter
 *
 */
final class ChannelFilter extends Filter {

    final ChannelAdapter adapter;

    private ChannelFilter(ChannelAdapter channeladapter) {
        adapter = channeladapter;
    }

    /**
     * The byte argument is ignored and only selects this constructor.
     */
    ChannelFilter(ChannelAdapter channeladapter, byte byte0) {
        this(channeladapter);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charsequence) {
        // The query is trimmed and lower-cased, so " Star " matches a channel named "Star Sports".
        String keyword = charsequence.toString().trim().toLowerCase();
        ArrayList originalValues = adapter.items;
        FilterResults filterresults = new FilterResults();
        if (!TextUtils.isEmpty(keyword)) {
            ArrayList filtered = new ArrayList();
            for (int i = 0; i < originalValues.size(); i++) {
                Channel channel = (Channel) originalValues.get(i);
                // Null channels and channels without a name are skipped, never matched.
                if (channel != null && channel.getName() != null && channel.getName().toLowerCase().contains(keyword))
                    filtered.add(channel);
            }
            filterresults.values = filtered;
            filterresults.count = filtered.size();
        } else {
            // An empty or all-space query hands back the adapter's own items list, not a copy.
            filterresults.values = originalValues;
            filterresults.count = originalValues.size();
        }
        return filterresults;
    }

    @Override
    protected final void publishResults(CharSequence charsequence, FilterResults filterresults) {
        try {
            // Runs on the UI thread after performFiltering, so the list is replaced and redrawn in
            // one step.
            adapter.filteredItems = (ArrayList) filterresults.values;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}
