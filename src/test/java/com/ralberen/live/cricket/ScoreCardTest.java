/*
 * Robolectric tests for the scorecard screen, which loads a match body, shows innings tabs and a
 * scoreboard, and keeps a second thread refreshing the scoreboard for a live match. open builds
 * the activity, by default from an intent carrying match_name 1001. settle waits for fetchThread
 * and then drains the main looper, so posted UI updates have run before any assertion. Scoreboard
 * requests go to baseUrl, which tests redirect by reflection and then trigger with a pause and
 * resume, a tab click or a pull. body writes a minimal body XML, so status, result and innings
 * captions can be varied.
 */
package com.ralberen.live.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScoreCardTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ActivityController<ScoreCardActivity> c;
	private ScoreCardActivity sc;

	@After
	public void stop() throws Exception {
		// c is null when a test fails before open. The scoreboard thread is joined for up to 10 s
		// so it does not outlive the test.
		if (c != null) {
			c.pause().stop().destroy();
			if (sc.scoreboardThread != null)
				sc.scoreboardThread.join(10000);
		}
	}

	/** Opens the scorecard with the intent MatchItemClickListener builds for match 1001. */
	private void open(File feeds, Intent intent) throws Exception {
		FeedServer.serve(feeds);
		if (intent == null)
			intent = new Intent(RuntimeEnvironment.getApplication(), ScoreCardActivity.class).putExtra("match_name", "1001");
		c = Robolectric.buildActivity(ScoreCardActivity.class, intent).setup();
		sc = c.get();
		settle();
	}

	private void settle() throws Exception {
		// fetchThread may still be null right after setup, so null counts as not finished.
		FeedServer.waitFor(() -> sc.fetchThread != null && !sc.fetchThread.isAlive(), 10000);
		// Idling the main looper runs the UI updates the fetch posted, so the views reflect the
		// loaded data.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// baseUrl is a hidden literal: the test points it at the local scoreboards (stubs/feeds/scoreboards/).
	private void localScoreboards() {
		// Only fetches started after this call use the local folder, which is why callers follow
		// it with a resume, a tab click or a pull.
		ReflectionHelpers.setField(sc, "baseUrl", "http://localhost/scoreboards/");
	}

	private String text(int id) {
		return ((TextView) sc.findViewById(id)).getText().toString();
	}

	private String row(String holder, int... ids) {
		// Holders are looked up by resource name, such as batsmen_holder_0, because the index is
		// part of the id's name.
		View row = sc.findViewById(sc.getResources().getIdentifier(holder, "id", sc.getPackageName()));
		// The text of a hidden holder starts with (gone). Each id's text then follows with a
		// trailing bar, for example Babar Azam*|not out|41|30|4|1|.
		StringBuilder out = new StringBuilder(row.getVisibility() == View.VISIBLE ? "" : "(gone)");
		for (int id : ids)
			out.append(((TextView) row.findViewById(id)).getText()).append('|');
		return out.toString();
	}

	private String batsman(int i) {
		return row("batsmen_holder_" + i, R.id.player_name, R.id.player_status, R.id.player_run, R.id.player_ball,
				R.id.player_fours, R.id.player_six);
	}

	private String bowler(int i) {
		return row("bowler_holder_" + i, R.id.bowler_name, R.id.bowler_overs, R.id.bowler_maiden, R.id.bowler_runs,
				R.id.bowler_wickets, R.id.bowler_wide, R.id.bowler_noball);
	}

	/** Drags the scroll view down past its header and lets go, as a user pulls to refresh. */
	private void pull() throws Exception {
		View v = sc.refreshLayout;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// The finger moves from y = 30 to y = 1000 in steps of 20, every event at the same time t,
		// and is released at 1000; settle then waits for the refresh fetch.
		for (int y = 30; y <= 1000; y += 20)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 1000, 0));
		settle();
	}

	private File body(File root, String status, String result) throws Exception {
		File f = new File(root, "xmlFiles/1001/body.xml");
		f.getParentFile().mkdirs();
		// Two innings are written, with captions IND INN and PAK INN; status and mresult come from
		// the arguments.
		Files.write(f.toPath(), ("<score><livematch status=\"" + status + "\" mresult=\"" + result + "\""
				+ " mNews=\"news\"/><inning caption=\"IND INN\"/><inning caption=\"PAK INN\"/></score>").getBytes());
		return root;
	}

	@Test
	public void galleryClickOpensLiveMatchWithTabsStatusAndResult() throws Exception {
		FeedServer.serve(FeedServer.FEEDS);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).create();
		// matchesDataUrl / matchesFinishUrl are hidden literals: the test points them at local files.
		home.get().matchesDataUrl = "http://localhost/cricket/live.xml";
		home.get().matchesFinishUrl = "http://localhost/cricket/finished.xml";
		home.start().postCreate(null).resume().visible();
		AdapterView gallery = (AdapterView) home.get().findViewById(R.id.live_match_gallery);
		FeedServer.waitFor(() -> gallery.getAdapter().getCount() == 3, 10000);
		// Clicking gallery row 0 records the intent that opens the scorecard.
		gallery.performItemClick(null, 0, 0);
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		home.pause().stop().destroy();
		open(FeedServer.FEEDS, intent);

		assertEquals(View.VISIBLE, sc.findViewById(R.id.main_container).getVisibility());
		assertEquals(View.GONE, sc.findViewById(R.id.progress_image).getVisibility());
		assertEquals("IND", text(R.id.tab_innings1));
		assertEquals("PAK", text(R.id.tab_innings2));
		// The second tab is shown in white, marking the latest innings as selected.
		assertEquals(Color.WHITE, ((TextView) sc.findViewById(R.id.tab_innings2)).getCurrentTextColor());
		assertEquals(View.GONE, sc.findViewById(R.id.tab_innings3).getVisibility());
		assertEquals(View.GONE, sc.findViewById(R.id.tab_innings4).getVisibility());

		localScoreboards();
		// Pausing and resuming starts a scoreboard fetch, which now goes to the local baseUrl.
		c.pause().resume();
		settle();
		assertEquals("PAK need 86 runs in 52 balls", text(R.id.match_status));
		assertEquals("PAK 95/3 (11.2 ov)", text(R.id.batting_team_score));
	}

	@Test
	public void scoreboardRowsShowEachColumn() throws Exception {
		open(FeedServer.FEEDS, null);
		localScoreboards();
		c.pause().resume();
		settle();
		assertEquals("Babar Azam*|not out|41|30|4|1|", batsman(0));
		assertEquals("Mohammad Rizwan|c Kohli b Bumrah|22|20|2|0|", batsman(1));
		// Only the first six characters are compared, so any text left in hidden rows does not
		// matter.
		assertEquals("(gone)", batsman(2).substring(0, 6));
		// name, overs, M, R, W, WD, NB
		assertEquals("Jasprit Bumrah|3|1|14|2|4|0|", bowler(0));
		assertEquals("(gone)", bowler(1).substring(0, 6));
		assertEquals("Extras: lb:1, nb:2, wd:2.", text(R.id.extras));
	}

	@Test
	public void tabClickLoadsThatInningsAndStopsPolling() throws Exception {
		open(FeedServer.FEEDS, null);
		// The refresh thread must be running before the click, so that the test can show the tab
		// click stops it.
		FeedServer.waitFor(() -> sc.scoreboardThread != null && sc.scoreboardThread.isAlive(), 5000);
		localScoreboards();
		sc.findViewById(R.id.tab_innings1).performClick();
		settle();
		assertEquals("Rohit Sharma|c Rizwan b Shaheen|45|30|5|2|", batsman(0));
		assertEquals(View.VISIBLE, sc.findViewById(sc.getResources().getIdentifier("batsmen_holder_2", "id",
				sc.getPackageName())).getVisibility());
		assertEquals("Haris Rauf|4|0|41|1|1|2|", bowler(1));
		assertEquals("IND 180/4 (20 ov)", text(R.id.batting_team_score));
		assertEquals(Color.WHITE, ((TextView) sc.findViewById(R.id.tab_innings1)).getCurrentTextColor());
		// The 60 s refresh runs only while the latest innings is shown.
		FeedServer.waitFor(() -> !sc.scoreboardThread.isAlive(), 5000);
	}

	@Test
	public void pullToRefreshReloadsAndCompletesHeader() throws Exception {
		open(FeedServer.FEEDS, null);
		// The status stays empty until a scoreboard arrives from the local folder.
		assertEquals("", text(R.id.match_status));
		localScoreboards();
		pull();
		assertEquals("PAK need 86 runs in 52 balls", text(R.id.match_status));
		assertFalse(sc.refreshLayout.isRefreshing());
	}

	@Test
	public void finishedMatchStopsTheRefresh() throws Exception {
		File root = body(tmp.getRoot(), "Live", "A-B");
		open(root, null);
		FeedServer.waitFor(() -> sc.scoreboardThread != null && sc.scoreboardThread.isAlive(), 5000);
		// Rewriting the body as Finished and then pulling makes the next load see an ended match.
		body(root, "Finished", "A-B");
		pull();
		FeedServer.waitFor(() -> !sc.scoreboardThread.isAlive(), 5000);
		assertFalse(sc.liveMatch);
		assertEquals(View.VISIBLE, sc.findViewById(R.id.main_container).getVisibility());
	}

	@Test
	public void resultWithFewerPartsThanInningsKeepsCaptions() throws Exception {
		// The result holds fewer parts than there are innings, so the tab captions stay as
		// written. With the stock feed, the tabs read IND and PAK instead.
		open(body(tmp.getRoot(), "Live", "IND 180/4 (20 ov)"), null);
		assertEquals("IND INN", text(R.id.tab_innings1));
		assertEquals("PAK INN", text(R.id.tab_innings2));
	}

	@Test
	public void failedBodyFetchHidesLoaderWithoutCrash() throws Exception {
		// The temporary root holds no body.xml, so the body fetch fails.
		open(tmp.getRoot(), null);
		View loader = sc.findViewById(R.id.progress_image);
		assertEquals(View.GONE, loader.getVisibility());
		assertNull(loader.getAnimation());
		assertEquals(View.VISIBLE, sc.findViewById(R.id.score_main).getVisibility());
		assertEquals(View.GONE, sc.findViewById(R.id.main_container).getVisibility());
		// No scoreboard thread is started when the body could not be loaded.
		assertNull(sc.scoreboardThread);
		pull();
		assertFalse(sc.refreshLayout.isRefreshing());
		assertEquals(View.GONE, loader.getVisibility());
	}
}
