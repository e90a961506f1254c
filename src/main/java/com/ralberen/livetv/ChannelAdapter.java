package com.ralberen.livetv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.adwix.crickett20.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Channel List
 *
 */
public final class ChannelAdapter extends ArrayAdapter {

    /**
     * Rows shown in the list. The filter replaces this list, and the rows come from here rather
     * than from the ArrayAdapter's own storage.
     */
    ArrayList filteredItems;
    /**
     * Full unfiltered source list. ChannelFilter reads it directly.
     */
    ArrayList items;
    private ChannelFilter filter;
    private LayoutInflater inflater;
    private boolean flashMode;

    /**
     * Create Channel Adapter
     *
     * @param context Activity context
     */
    public ChannelAdapter(Context context) {
        // A null list is passed, so the base class storage stays unused. getCount, getItem and
        // getView all work from filteredItems.
        super(context, R.layout.list_element, android.R.id.text1, (List) null);
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
        filteredItems = new ArrayList();
    }

    /**
     * Create Flash Channel Adapter
     *
     * @param context Activity context
     * @param flashMarker Any value; it only selects this constructor
     */
    public ChannelAdapter(Context context, byte flashMarker) {
        // The byte argument only selects this constructor. Its value is never read.
        super(context, R.layout.list_element, android.R.id.text1, (List) null);
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
        filteredItems = new ArrayList();
        // In flash mode ItemClickHelper opens FlashPlayer with the first link instead of the video
        // player.
        flashMode = true;
    }

    /**
     * Get Channel at given index
     *
     * @param i Index
     * @return Channel at given index
     */
    public final Channel getChannel(int i) {
        // Throws if i is out of range for the current filtered list.
        return (Channel) filteredItems.get(i);
    }

    /**
     * Set items to display
     *
     * @param list Channels
     */
    public final void setItems(ArrayList list) {
        // A null list is ignored and the previous items are kept. The new items show only after
        // the filter runs again.
        if (list != null)
            items = list;
    }

    /**
     * Is this for Flash Channels
     *
     * @return Whether adapter is used to show Flash Channels
     */
    public final boolean isFlashMode() {
        return flashMode;
    }

    /**
     * Get the number of sources
     *
     * @return Number of sources
     */
    public final int getSourceCount() {
        // Counts all loaded channels, not just the filtered ones. DataLoadThread treats 0 as "no
        // usable data".
        return items != null ? items.size() : 0;
    }

    /**
     * Get number of Items in filteredItems
     *
     * @return Number of items after filter
     */
    @Override
    public final int getCount() {
        return filteredItems.size();
    }

    @Override
    public final Filter getFilter() {
        // Created lazily and reused, so all filter calls share one instance.
        if (filter == null)
            filter = new ChannelFilter(this, (byte) 0);
        return filter;
    }

    /**
     * Get Channel at given index
     *
     * @param i Index of item
     * @return Channel at given index
     */
    @Override
    public final Object getItem(int i) {
        return getChannel(i);
    }

    /**
     * Get View for given item
     *
     * @param i         Index of channel
     * @param view      Convert view if available
     * @param viewgroup Parent of view
     * @return View for the item
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null)
            view = inflater.inflate(R.layout.tv_list_element, viewgroup, false);
        TextView textView = (TextView) view.findViewById(R.id.txt_view_name);
        Channel channel = getChannel(i);
        // If the name is missing, a recycled view keeps the text it had before.
        if (channel != null && channel.getName() != null)
            textView.setText(channel.getName());
        return view;
    }
}
