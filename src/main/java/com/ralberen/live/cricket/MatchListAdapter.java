package com.ralberen.live.cricket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.adwix.crickett20.R;

import java.util.ArrayList;

/**
 * Adapter for the stream link lists; each row shows the match title.
 */
public final class MatchListAdapter extends ArrayAdapter {

    /**
     * Rows shown in the list. MatchFilter replaces this list.
     */
    ArrayList items;
    /**
     * Full unfiltered list. MatchFilter reads it directly.
     */
    ArrayList allItems;
    private MatchFilter filter;
    private LayoutInflater inflater;

    public MatchListAdapter(Context context) {
        // Resource 0 is never inflated because getView inflates its own layout.
        super(context, 0);
        inflater = LayoutInflater.from(context);
        allItems = new ArrayList();
        items = new ArrayList();
    }

    /**
     * A null list is ignored. The new items show only after the filter runs again.
     */
    public final void setItems(ArrayList list) {
        // The caller's list is kept as is, with no copy made, so later changes to it show after
        // the next filter.
        if (list != null)
            allItems = list;
    }

    /**
     * Number of all loaded matches, not just the filtered ones.
     */
    public final int getAllCount() {
        return allItems.size();
    }

    @Override
    public final int getCount() {
        // Counts only the filtered rows, so the list view shows only those.
        return items.size();
    }

    @Override
    public final Filter getFilter() {
        // Created once and reused, so every filter call goes through the same MatchFilter.
        if (filter == null)
            filter = new MatchFilter(this, (byte) 0);
        return filter;
    }

    @Override
    public final MatchInfo getItem(int i) {
        // Position i indexes the filtered items, not allItems.
        return (MatchInfo) items.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // A recycled row is reused and only its title text is reset.
        if (view == null)
            view = inflater.inflate(R.layout.tv_list_element, viewgroup, false);
        TextView textView = (TextView) view.findViewById(R.id.txt_view_name);
        textView.setText(getItem(i).getTitle());
        return view;
    }
}
