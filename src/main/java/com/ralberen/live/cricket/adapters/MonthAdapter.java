/*
 * Shows month headers from a MonthHeader list, one TextView row per header, using each header's
 * name. A null list shows no rows.
 */
package com.ralberen.live.cricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.model.MonthHeader;

import java.util.ArrayList;

public final class MonthAdapter extends ArrayAdapter {

	private LayoutInflater inflater;

	ArrayList months;

	public MonthAdapter(Context context) {
		super(context, 0);
		inflater = LayoutInflater.from(context);
	}

	private MonthHeader getMonth(int index) {
		// Only a null list is guarded; an index outside a set list throws from ArrayList.get.
		return months != null ? (MonthHeader) months.get(index) : null;
	}

	public final void setMonths(ArrayList months) {
		this.months = months;
	}

	public final int getCount() {
		return months != null ? months.size() : 0;
	}

	public final Object getItem(int index) {
		return getMonth(index);
	}

	public final View getView(int index, View vw, ViewGroup parent) {
		View view = vw;

		if (view == null) {
			// With a null root, the layout_ attributes on the XML root are not applied.
			view = inflater.inflate(R.layout.schedule_list_month_element, null);
		}

		MonthHeader month = getMonth(index);

		// The inflated root must itself be a TextView, because it is cast directly rather than
		// searched.
		if (month != null) {
			((TextView) view).setText(month.getName());
		}

		return view;
	}
}
