/*
 * Feeds a gallery of match cards from two lists, matches followed by extraMatches, treated as one
 * sequence without merging them. getMatch maps a position into whichever list holds it, and
 * getView fills a new or recycled card from that match, including a live marker. Both lists are
 * set from outside and may be null.
 */
package com.ralberen.live.cricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.data.MatchInfo;

import java.util.ArrayList;

public final class GalleryMatchAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	private ArrayList matches;
	private ArrayList extraMatches;

	public GalleryMatchAdapter(Context context) {
		// Resource 0 is never inflated by the superclass, because getView is overridden and
		// inflates its own layout.
		super(context, 0);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Positions past matches fall into extraMatches: with 5 matches and 6 extras, index 6 returns
	 * extras item 1. A null list counts as empty. An index beyond both lists, or any exception
	 * such as one from a negative index, gives null.
	 */
	@SuppressWarnings("boxing")
	private MatchInfo getMatch(int index) {
		try {
			if (matches != null && index < matches.size()) {
				return (MatchInfo) matches.get(index);
			} else {
				int size = 0;
				if (matches != null)
					size = matches.size();

				if (extraMatches != null && index < size + extraMatches.size()) {
					return (MatchInfo) extraMatches.get(index - size);
				} else {
					return null;
				}
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return null;
	}

	private final static void setTextIfPresent(TextView view, String text) {
		if (view != null && text != null) {
			view.setText(text);
		}
	}

	public final void setMatches(ArrayList matches) {
		this.matches = matches;
	}

	public final void setExtraMatches(ArrayList extraMatches) {
		this.extraMatches = extraMatches;
	}

	/**
	 * Counts matches plus extra matches, capped at 8.
	 */
	public final int getCount() {
		int count = 0;

		if (matches != null) {
			count = matches.size();
		}
		if (extraMatches != null) {
			count += extraMatches.size();
		}

		// With 5 matches and 6 extras, the sum of 11 is reported as 8, so items past the eighth
		// are never requested.
		return count >= 8 ? 8 : count;
	}

	public final Object getItem(int index) {
		return getMatch(index);
	}

	public final View getView(int index, View vw, ViewGroup parent) {
		View view = vw;

		if (view == null) {
			view = inflater.inflate(R.layout.gallery_match_list_element, parent, false);
		}

		MatchInfo match = getMatch(index);

		if (match != null) {
			TextView homeTeamName, awayTeamName, bothTeamsScore, matchPlace;
			homeTeamName = (TextView) view.findViewById(R.id.home_team_name);
			awayTeamName = (TextView) view.findViewById(R.id.away_team_name);
			bothTeamsScore = (TextView) view.findViewById(R.id.match_status);
			matchPlace = (TextView) view.findViewById(R.id.match_place);

			setTextIfPresent(homeTeamName, match.getHomeTeamName());
			setTextIfPresent(awayTeamName, match.getAwayTeamName());
			setTextIfPresent(bothTeamsScore, match.getResultText());
			setTextIfPresent(matchPlace, match.getDescription());
			if (match.isLive()) {
				view.findViewById(R.id.live_indicator).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.live_indicator).setVisibility(View.GONE);
			}
		}

		return view;
	}

}
