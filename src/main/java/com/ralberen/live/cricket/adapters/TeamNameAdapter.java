/*
 * Shows team names, one per row, in the text_label TextView of an inflated row layout.
 */
package com.ralberen.live.cricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.adwix.crickett20.R;

import java.util.List;

public final class TeamNameAdapter extends ArrayAdapter {

	private List names;

	@SuppressWarnings("unchecked")
	public TeamNameAdapter(Context context, List names) {
		// The list is handed to ArrayAdapter and also kept here. getCount and getItem read the
		// kept reference, so names must be non-null. Resource id 0 is unused because getView is
		// overridden.
		super(context, 0, 0, names);
		this.names = names;
	}

	private String getName(int index) {
		return (String) names.get(index);
	}

	@Override
	public final int getCount() {
		return names.size();
	}

	@Override
	public final Object getItem(int index) {
		return getName(index);
	}

	@Override
	public final View getView(int index, View vw, ViewGroup parent) {
		View v = vw;
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.ipl_list_element, null);
		}
		((TextView) v.findViewById(R.id.text_label)).setText(getName(index));

		return v;
	}

}
