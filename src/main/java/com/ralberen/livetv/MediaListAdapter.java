package com.ralberen.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.livetv.adapter.NamedLink;

import java.util.List;

/**
 * Link Adapter for Media
 *
 */
final class MediaListAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    final MediaIntermediateScreen screen;

    /**
     * Create a Media List Adapter
     *
     * @param mediaintermediatescreen   Intermediate screen Activity
     * @param context                   Activity Context
     * @param list                      Media to be shown
     */
    public MediaListAdapter(MediaIntermediateScreen mediaintermediatescreen, Context context, List list) {
        // Resource IDs of 0 are unused because getView inflates its own layout.
        super(context, 0, 0, list);
        screen = mediaintermediatescreen;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Get View for given item
     *
     * @param i         Index of link
     * @param view      Convert view if available
     * @param viewgroup Parent of view
     * @return View for the item
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // Recycles the convert view when available. Otherwise it inflates the row layout.
        if (view == null) {
            view = inflater.inflate(R.layout.tv_list_element, viewgroup, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.txt_view_name);
        NamedLink namedlink = (NamedLink) getItem(i);
        // A nameless link clears whatever text a recycled view already had.
        if (namedlink != null && namedlink.getName() != null)
            textView.setText(namedlink.getName());
        else
            textView.setText("");
        return view;
    }
}
