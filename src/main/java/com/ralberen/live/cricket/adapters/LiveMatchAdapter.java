/*
 * Backs a list of match rows from a single list. getView inflates or reuses a row and copies the
 * team names, result text and description into it.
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

public final class LiveMatchAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	private ArrayList matches;

	public LiveMatchAdapter(Context context) {
		super(context, 0);
		inflater = LayoutInflater.from(context);
		// Starting with an empty list lets getCount return 0 before setMatches runs. setMatches
		// must receive a non-null list, because getCount and getMatch call it directly.
		matches = new ArrayList();
	}

	private MatchInfo getMatch(int index) {
		// An index at or past the end gives null, and getView then returns the row unchanged.
		return index < matches.size() ? (MatchInfo) matches.get(index) : null;
	}

	private final static void setTextIfPresent(TextView view, String text) {
		if (view != null && text != null) {
			view.setText(text);
		}
	}

	public final void setMatches(ArrayList matches) {
		this.matches = matches;
	}

	public final int getCount() {
		return matches.size();
	}

	public final Object getItem(int index) {
		return getMatch(index);
	}

	public final View getView(int index, View vw, ViewGroup parent) {
		View view = vw;

		if (view == null) {
			view = inflater.inflate(R.layout.live_match_list_element, parent, false);
		}

		MatchInfo match = getMatch(index);

		if (match != null) {
			TextView homeTeamName, awayTeamName, bothTeamsScore, matchPlace;
			homeTeamName = (TextView) view.findViewById(R.id.home_team_name);
			awayTeamName = (TextView) view.findViewById(R.id.away_team_name);
			bothTeamsScore = (TextView) view.findViewById(R.id.match_status);
			matchPlace = (TextView) view.findViewById(R.id.match_place);

			// A null value from the match leaves that TextView's current text in place.
			setTextIfPresent(homeTeamName, match.getHomeTeamName());
			setTextIfPresent(awayTeamName, match.getAwayTeamName());
			setTextIfPresent(bothTeamsScore, match.getResultText());
			setTextIfPresent(matchPlace, match.getDescription());
		}

		return view;
	}

}
