/*
 * Filter for the match list adapter. On Android's worker thread, performFiltering collects the
 * entries from the adapter's full list whose title contains the query, ignoring case. On the UI
 * thread, publishResults makes that list the adapter's visible items. An empty query brings back
 * the full list.
 */
package com.ralberen.live.cricket;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;

final class MatchFilter extends Filter {
    final MatchListAdapter adapter;

    private MatchFilter(MatchListAdapter matchListAdapter) {
        this.adapter = matchListAdapter;
    }

    // Entry point for the adapter; the extra parameter only tells it apart from the private constructor.
    MatchFilter(MatchListAdapter matchListAdapter, byte ignored) {
        this(matchListAdapter);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        // The query is trimmed and lower-cased. For example, " IND " becomes "ind" and matches a
        // title such as "India v Pakistan".
        String str = charSequence.toString().trim().toLowerCase();
        ArrayList localArrayList = this.adapter.allItems;
        FilterResults localFilterResults = new FilterResults();
        // A query that is blank after trimming returns the adapter's full list itself as the
        // result, not a copy.
        if (!TextUtils.isEmpty(str)) {
            ArrayList array = new ArrayList();
            for (int i = 0; i < localArrayList.size(); i++) {
                MatchInfo info = (MatchInfo) localArrayList.get(i);
                // Null entries and entries without a title are skipped, never matched.
                if ((info != null) && (info.getTitle() != null)
                        && (info.getTitle().toLowerCase().contains(str.toLowerCase()))) {
                    array.add(info);
                }
            }
            localFilterResults.values = array;
            localFilterResults.count = array.size();
            return localFilterResults;
        } else {
            localFilterResults.values = localArrayList;
            localFilterResults.count = localArrayList.size();
            return localFilterResults;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void publishResults(CharSequence paramCharSequence,
                                        FilterResults results) {
        try {
            // Only the visible items change; allItems stays untouched, so each later query still
            // searches every match.
            this.adapter.items = (ArrayList) results.values;
            this.adapter.notifyDataSetChanged();
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
