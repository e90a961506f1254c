/*
 * Renders the schedule built by ScheduleParser: each row shows a team name, match info and venue,
 * with an optional day header above it. Row views are inflated once and then recycled. Their child
 * views are cached in a ScheduleViewHolder kept in the view's tag.
 */
package com.ralberen.live.cricket.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.model.MatchItem;

import java.util.ArrayList;

public final class ScheduleAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	private ArrayList matches;

	public ScheduleAdapter(Context context) {
		super(context, 0);
		inflater = LayoutInflater.from(context);
	}

	private MatchItem getMatch(int index) {
		return matches == null ? null : (MatchItem) matches.get(index);
	}

	public final void setMatches(ArrayList matches) {
		this.matches = matches;
	}

	public final int getCount() {
		return matches == null ? 0 : matches.size();
	}

	public final Object getItem(int index) {
		return getMatch(index);
	}

	public final View getView(int index, View vw, ViewGroup parent) {
		View view = vw;
		ScheduleViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.schedule_element, null);

			holder = new ScheduleViewHolder(this, view.findViewById(R.id.header_parent), (TextView) view.findViewById(R.id.header_title),
					(TextView) view.findViewById(R.id.team_name), (TextView) view.findViewById(R.id.match_info),
					(TextView) view.findViewById(R.id.match_venue));

			// Keeping the holder in the tag lets a recycled row skip the five findViewById lookups
			// on later calls.
			view.setTag(holder);

		} else {
			holder = (ScheduleViewHolder) view.getTag();
		}

		MatchItem match = getMatch(index);
		String header = match.getHeader();
		// Both branches are needed, because a recycled row may arrive with its header still
		// visible from an earlier position. TextUtils.isEmpty treats null and "" alike, so either
		// one hides the header.
		if (!TextUtils.isEmpty(header)) {
			holder.headerParent.setVisibility(View.VISIBLE);
			holder.headerTitle.setText(header);
		} else {
			holder.headerParent.setVisibility(View.GONE);
		}

		holder.teamName.setText(match.getTeamName());
		holder.matchInfo.setText(match.getMatchInfo());
		holder.matchVenue.setText(match.getVenue());

		return view;
	}
}
