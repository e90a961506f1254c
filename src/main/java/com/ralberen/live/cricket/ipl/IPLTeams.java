/*
 * Shows a fixed list of nine teams and opens a team's page when one is tapped. onCreate fills the
 * list with Team objects, each holding a name, a logo URL and a page URL. It hands them, with the
 * screen density, to a TeamsAdapter bound to the ListView and registers the activity as the click
 * listener. onItemClick reads the tapped Team back from that adapter and starts
 * ScorecardDisplyActivity with its URL.
 */
package com.ralberen.live.cricket.ipl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.adwix.crickett20.R;

import java.util.ArrayList;

public class IPLTeams extends Activity implements AdapterView.OnItemClickListener {

	private TeamsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ipl_teams);
		ListView listView = (ListView) findViewById(R.id.ipl_teams_list);
		// The order of the add calls is the order shown in the list.
		ArrayList<Team> teams = new ArrayList<Team>();
		teams.add(new Team("Chennai Super Kings", "http://upload.wikimedia.org/wikipedia/en/thumb/2/2b/Chennai_Super_Kings_Logo.svg/200px-Chennai_Super_Kings_Logo.svg.png", "http://en.m.wikipedia.org/wiki/Chennai_Super_Kings"));
		teams.add(new Team("Delhi Daredevils", "http://upload.wikimedia.org/wikipedia/en/thumb/c/cb/Delhi_Daredevils_Logo.svg/300px-Delhi_Daredevils_Logo.svg.png", "http://en.m.wikipedia.org/wiki/Delhi_Daredevils"));
		teams.add(new Team("Kolkata Knight Riders", "http://upload.wikimedia.org/wikipedia/en/thumb/4/4c/Kolkata_Knight_Riders_Logo.svg/200px-Kolkata_Knight_Riders_Logo.svg.png", "http://en.m.wikipedia.org/wiki/Kolkata_Knight_Riders"));
		teams.add(new Team("Kings XI Punjab", "http://upload.wikimedia.org/wikipedia/en/7/73/Kings_XI_Punjab.png", "http://en.m.wikipedia.org/wiki/Kings_XI_Punjab"));
		teams.add(new Team("Mumbai Indians", "http://upload.wikimedia.org/wikipedia/en/thumb/c/cd/Mumbai_Indians_Logo.svg/250px-Mumbai_Indians_Logo.svg.png", "http://en.m.wikipedia.org/wiki/Mumbai_Indians"));
		teams.add(new Team("Pune Warriors India", "http://upload.wikimedia.org/wikipedia/en/thumb/a/ae/Pune_Warriors_logo.jpg/300px-Pune_Warriors_logo.jpg", "http://en.m.wikipedia.org/wiki/Pune_Warriors_India"));
		teams.add(new Team("Royal Challengers Bangalore", "http://upload.wikimedia.org/wikipedia/en/thumb/4/42/Royal_Challengers_Bangalore_Logo.svg/200px-Royal_Challengers_Bangalore_Logo.svg.png", "http://en.m.wikipedia.org/wiki/Royal_Challengers_Bangalore"));
		teams.add(new Team("Rajasthan Royals", "http://upload.wikimedia.org/wikipedia/en/thumb/6/60/Rajasthan_Royals_Logo.svg/200px-Rajasthan_Royals_Logo.svg.png", "http://en.m.wikipedia.org/wiki/Rajasthan_Royals"));
		teams.add(new Team("Sunrisers Hyderabad", "http://upload.wikimedia.org/wikipedia/en/thumb/a/ae/SunRisers_Hyderabad.png/200px-SunRisers_Hyderabad.png", "http://en.m.wikipedia.org/wiki/Sunrisers_Hyderabad"));
		// density is the display's dp-to-pixel scale, for example 2.0 on a screen with twice the
		// baseline density; it is passed to the adapter unchanged.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;		
		adapter = new TeamsAdapter(this, teams, density);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// Any exception, such as a failed cast or a missing activity, is swallowed, so the tap
		// then does nothing.
		try {
			Team team = (Team) parent.getAdapter().getItem(position);
			Intent intent = new Intent();
			// is_mobile is false on every launch from this screen, and team_url carries the value
			// of Team.getUrl.
			intent.putExtra("is_mobile", false);
			intent.setClass(getBaseContext(), ScorecardDisplyActivity.class);
			intent.putExtra("team_url", team.getUrl());
			startActivity(intent);
		} catch (Exception e) {

		}
	}

}
