/*
 * List adapter for points table rows, backed by its own list rather than ArrayAdapter's storage;
 * getCount, getItem and getView all read the list given to setRows, and each row view shows seven
 * fields of a PointsTableRow.
 */
package com.ralberen.live.cricket.ipl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.image.AppUtils;

import java.util.ArrayList;

public final class PointsTableAdapter extends ArrayAdapter {

	private ArrayList rows;

	public PointsTableAdapter(Context context) {
		super(context, 0);
	}

	/**
	 * Returns null for a null list or an index at or past its end; negative indexes are not
	 * checked.
	 */
	private PointsTableRow rowAt(int idx) {

		PointsTableRow r = null;

		if ((rows != null) && (idx < rows.size()))
			r = (PointsTableRow) rows.get(idx);

		return r;
	}

	/**
	 * Keeps the reference without copying; the list only redraws after notifyDataSetChanged.
	 */
	public final void setRows(ArrayList rows) {
		this.rows = rows;
	}

	public final int getCount() {

		int result = 0;

		if (rows != null)
			result = rows.size();

		return result;
	}

	public final Object getItem(int position) {
		return rowAt(position);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		View view;

		if (convertView == null) {

			LayoutInflater li;

			li = LayoutInflater.from(getContext());
			view = li.inflate(R.layout.points_table_element, null);

		} else {
			view = convertView;
		}

		PointsTableRow r = rowAt(position);

		// With no row the view is returned unchanged, so a recycled view keeps the text of the row
		// it showed before.
		if (r != null) {

			View matches = view.findViewById(R.id.points_table_matches);
			View nrr = view.findViewById(R.id.points_table_nrr);
			View pos = view.findViewById(R.id.points_table_position);
			View pts = view.findViewById(R.id.points_table_pts);
			View team = view.findViewById(R.id.points_table_team);
			View won = view.findViewById(R.id.points_table_won);
			View lost = view.findViewById(R.id.points_table_lost);

			// The return values are ignored, so unlike the player rows these fields keep their
			// visibility whatever the text.
			AppUtils.setTextIfTextView(matches, r.getMatches());
			AppUtils.setTextIfTextView(nrr, r.getNetRunRate());
			AppUtils.setTextIfTextView(pos, r.getPosition());
			AppUtils.setTextIfTextView(pts, r.getPoints());
			AppUtils.setTextIfTextView(team, r.getTeam());
			AppUtils.setTextIfTextView(won, r.getWon());
			AppUtils.setTextIfTextView(lost, r.getLost());
		}

		return view;
	}
}
