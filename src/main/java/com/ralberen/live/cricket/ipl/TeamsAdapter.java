/*
 * List adapter for team names, backed by the teams list given to the constructor rather than
 * ArrayAdapter's own storage; each row shows only the team name.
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

public final class TeamsAdapter extends ArrayAdapter {

	/**
	 * Package-visible and stored without copying, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	ArrayList teams;
	private int width;
	private int height;

	public TeamsAdapter(Context context, ArrayList teams, float density) {
		super(context, 0);
		this.teams = teams;
		width = (int) (100 * density);
		height = (int) (100 * density);
	}

	/**
	 * Returns null for a null list or an index at or past its end; negative indexes are not
	 * checked.
	 */
	private Team teamAt(int idx) {

		Team t = null;

		if ((teams != null) && (teams.size() > idx))
			t = (Team) teams.get(idx);

		return t;
	}

	public final int getCount() {

		int result = 0;

		if (teams != null)
			result = teams.size();

		return result;
	}

	public final Object getItem(int position) {
		return teamAt(position);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null) {

			LayoutInflater li;

			li = LayoutInflater.from(getContext());
			view = li.inflate(R.layout.ipl_teams_list_element, null);

		}

		Team team = teamAt(position);

		AppUtils.setTextIfTextView(view.findViewById(R.id.ipl_team_name),
				team.getName());

		return view;
	}
}
