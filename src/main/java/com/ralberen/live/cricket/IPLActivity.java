/*
 * Main menu of cricket features, with a rating prompt. onCreate counts launches in shared
 * preferences until the user has rated, then shows nine menu rows whose positions onItemClick maps
 * to target activities. On a back press while resumed, once the count passes 10, the rate dialog
 * is shown, the count is reset to 1 and back is consumed. markRated stops both the counting and
 * the prompting.
 */
package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.adapters.TeamNameAdapter;
import com.ralberen.live.cricket.ipl.LiveMatchStreaming;
import com.ralberen.live.cricket.ipl.MoreStatsActivity;
import com.ralberen.live.cricket.ipl.PointsTable;
import com.ralberen.live.cricket.ipl.ScorecardDisplyActivity;

import java.util.ArrayList;
import java.util.List;

public class IPLActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{

	private AlertDialog rateDialog;
	private boolean resumed;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ipl);
		SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
		boolean rated = prefs.getBoolean("rated", false);

		if(!rated)
		{
			// The count defaults to 1, so the first launch stores 2. After n launches it holds n +
			// 1, which reaches 11 on the tenth.
			int launches = prefs.getInt("launched", 1);
			launches++;
			if(launches < 2146483647)
			{
				prefs.edit().putInt("launched", launches).commit();
			}
		}

		// Set here as well as in onResume, and cleared in onStop rather than onPause.
		resumed = true;
		ListView listView = (ListView)findViewById(R.id.ipl_main_list);
		List<String> iplFeatures = new ArrayList<String>();

		// The order of these rows is the contract with the switch in onItemClick, so inserting or
		// reordering a row shifts every case below it.
		iplFeatures.add("Live Cricket TV");
		iplFeatures.add("Indian Live TV");
		iplFeatures.add("Live Score");
		iplFeatures.add("News");
		iplFeatures.add("IPL News");
		iplFeatures.add("Schedule");
		iplFeatures.add("Highlights");
		iplFeatures.add("Points Table");
		iplFeatures.add("IPL Statistics");

		TeamNameAdapter adapter = new TeamNameAdapter(this, iplFeatures);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
	}

	protected final void markRated() {
		SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
		// commit writes synchronously. Once rated is true, onCreate stops counting and onKeyDown
		// stops prompting.
		prefs.edit().putBoolean("rated", true).commit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent intent = new Intent();
		switch(position)
		{
		case 0:
			intent.putExtra("link", "http://feeds-primary.example/ipl_t20/ipl_results.xml");
			intent.putExtra("link1", "http://feeds-secondary.example/ipl_t20/ipl_results.xml");
			intent.setClass(getBaseContext(), LiveMatchStreaming.class);
			startActivity(intent);
			break;
		case 1:
			intent.setClass(getBaseContext(), com.ralberen.livetv.MainActivity.class);
			startActivity(intent);
			break;
		case 2:
			intent.putExtra("selected_match", "http://scores.sify.com/mobile/index.shtml");
			intent.setClass(getBaseContext(), ScorecardDisplyActivity.class);
			startActivity(intent);
			break;
		case 3:
			intent.putExtra("link", "http://www.espncricinfo.com/rss/content/story/feeds/0.xml");
			intent.setClass(getBaseContext(), NewsListActivity.class);
			startActivity(intent);
			break;
		case 4:
			intent.putExtra("link", "http://www.espncricinfo.com/rss/content/story/feeds/586733.xml");
			intent.setClass(getBaseContext(), NewsListActivity.class);
			startActivity(intent);
			break;
		case 5:
			intent.setClass(getBaseContext(), ScheduleActivity.class);
			startActivity(intent);
			break;
		case 6:
			intent.setClass(getBaseContext(), HighlightsActivity.class);
			// A feed URL rather than search words is passed as search_string, and
			// HighlightsActivity hands it to its adapter's setFeedUrl and to the search thread.
			intent.putExtra("search_string", "https://gdata.youtube.com/feeds/api/users/indiatimes/uploads?duration=long&alt=json&format=6");
			startActivity(intent);
			break;
		case 7:
			intent.setClass(getBaseContext(), PointsTable.class);
			startActivity(intent);
			break;
		case 8:
			intent.setClass(getBaseContext(), MoreStatsActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 ignores the auto-repeat events sent while the key is held.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			boolean consumed = false;
			SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
			if (!prefs.getBoolean("rated", false))
			{
				int launches = prefs.getInt("launched", 1);
				if (launches > 10)
				{
					boolean shown = false;
					if (resumed)
					{
						if ((rateDialog == null || !rateDialog.isShowing()))
						{
							AlertDialog.Builder ab = new AlertDialog.Builder(this);
							ab.setTitle("Rate Us")
									.setMessage("Thanks for using our Application. \nPlease Consider Rating Us.")
									.setCancelable(true)
									.setPositiveButton("Rate 5 Star", new IplUpdateClickListener(this))
									.setNegativeButton("No Thanks!!", new IplExitClickListener(this));
							ab.setCancelable(true);

							rateDialog = ab.create();
							rateDialog.show();
						}
						// shown becomes true even if the dialog was already open, so the counter
						// still resets and back is still consumed.
						shown = true;
					}
					if (shown)
					{
						prefs.edit().putInt("launched", 1).commit();
						consumed = true;
					}
				}
			}
			if (consumed)
			{
				return true;
			}

		}

		// Reached when the user has rated, the count is under the threshold, or the activity is
		// not resumed, so back behaves normally.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		resumed = true;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		resumed = false;
	}



}
