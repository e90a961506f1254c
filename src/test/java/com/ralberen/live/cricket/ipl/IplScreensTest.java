/*
 * Tests the screens reached from the IPL main list: live streams, points table, statistics and the
 * web scorecard. It also covers the player list and teams screens, which are started directly.
 * Most tests write feed files into a temporary folder and serve that folder, so each test decides
 * which feeds exist and which ones fail. fromMenu sets up IPLActivity, clicks a menu position and
 * starts the activity that click launches. The list helper waits for an exact row count, which
 * doubles as an assertion. The dialog helper waits for a showing dialog that differs from a given
 * one, so a repeated dialog with the same title can be told apart.
 */
package com.ralberen.live.cricket.ipl;

import static com.ralberen.Screens.noNetwork;
import static com.ralberen.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;
import com.ralberen.Screens;
import com.ralberen.live.cricket.HttpCache;
import com.ralberen.live.cricket.IPLActivity;
import com.ralberen.live.cricket.MatchInfo;
import com.ralberen.live.cricket.VideoViewDemo;
import com.ralberen.live.cricket.image.AppUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class IplScreensTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	@Rule
	public Screens screens = new Screens();
	private final Context app = RuntimeEnvironment.getApplication();

	private static Intent click(Activity a, int listId, int position) {
		ListView list = a.findViewById(listId);
		// Unlike null-view clicks, this builds the real row view, so a click handler that reads
		// views from the row gets one.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	private <T extends Activity> T fromMenu(int item, Class<T> cls) {
		// Menu positions used here: 0 live streams, 2 web scorecard, 7 points table, 8 statistics.
		return screens.start(cls, click(screens.setup(IPLActivity.class, new Intent()), R.id.ipl_main_list, item));
	}

	private void file(String path, String text) throws Exception {
		File f = new File(tmp.getRoot(), path);
		// Parent folders are created so nested paths such as "cricket/meta.json" can be written.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
	}

	private static ListView list(Activity a, int id, int count) throws Exception {
		ListView list = a.findViewById(id);
		// Waiting for an exact count lets a caller follow a list as it grows. For example, it
		// shows 1 cached row and then 4 once links.json appears.
		FeedServer.waitFor(() -> list.getAdapter().getCount() == count, 5000);
		return list;
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static AlertDialog dialog(String title, AlertDialog not) throws Exception {
		// All three checks are needed: a dialog must exist, differ from not, and still be showing,
		// since dismissed dialogs stay the latest until a new one appears.
		FeedServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != not
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(d).getTitle().toString());
		return d;
	}

	private String feed(String name) throws Exception {
		// Reads a file from the default feeds so a test can copy it into its own served folder.
		return new String(Files.readAllBytes(new File(FeedServer.FEEDS, "cricket/" + name).toPath()));
	}

	@Test
	public void liveStreamsShowCacheThenPollFeed() throws Exception {
		// the home screen's cache of the gappdata1 feed; both meta feeds ask for a poll every 50 ms
		HttpCache.writeCache(app, "{\"directlink\":[{\"name\":\"a\",\"url\":\"rtsp://localhost/c.sdp\"}],\"flashlink\":[]}",
				app.getString(R.string.gappdata1));
		// Only the meta files are served, so fetching the links fails and the list holds just the
		// cached row.
		file("cricket/meta.json", "{\"refresh\":50}");
		file("cricket/meta2.json", "{\"refresh\":50}");
		FeedServer.serve(tmp.getRoot());
		LiveMatchStreaming s = fromMenu(0, LiveMatchStreaming.class);
		ListView list = list(s, R.id.direct_link_list, 1);
		assertEquals("rtsp://localhost/c.sdp", ((MatchInfo) list.getAdapter().getItem(0)).getLink());
		// The cached entry is named "a", yet row 0 is expected to read "LIVE STREAM 1".
		assertEquals("LIVE STREAM 1", text(list, 0, R.id.txt_view_name));
		// The links file is added while the screen is open, so growing to 4 rows proves a later
		// poll fetched it.
		file("cricket/links.json", feed("links.json"));
		list(s, R.id.direct_link_list, 4);
		// leaving the screen ends the poll
		FetchThread poll = s.fetchThread;
		screens.started.remove(screens.started.size() - 1).pause().stop().destroy();
		FeedServer.waitFor(() -> !poll.isAlive(), 5000);
	}

	@Test
	public void liveStreamsFallBackToSecondaryFeed() throws Exception {
		// Only the secondary links file exists, so 4 rows show that the secondary feed was used.
		file("cricket/links2.json", feed("links.json"));
		FeedServer.serve(tmp.getRoot());
		list(fromMenu(0, LiveMatchStreaming.class), R.id.direct_link_list, 4);
	}

	@Test
	public void liveStreamsFallBackToDynamicUrl() throws Exception {
		// The URL has a leading space and a trailing newline, so the fetched address must be
		// trimmed before use.
		file("cricket/dynamic.txt", " http://localhost/other/links.json\n");
		file("other/links.json", feed("links.json"));
		FeedServer.serve(tmp.getRoot());
		list(fromMenu(0, LiveMatchStreaming.class), R.id.direct_link_list, 4);
	}

	@Test
	public void liveStreamItemOpensVideoViewDemo() throws Exception {
		LiveMatchStreaming s = fromMenu(0, LiveMatchStreaming.class);
		// The item is read before the click so its link can be compared with what the player
		// loads.
		MatchInfo item = (MatchInfo) list(s, R.id.direct_link_list, 4).getAdapter().getItem(1);
		Intent next = click(s, R.id.direct_link_list, 1);
		VideoViewDemo player = screens.setup(VideoViewDemo.class, next);
		assertEquals(item.getLink(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
	}

	@Test
	public void liveStreamsEmptyShowDialogAndRetryRefetches() throws Exception {
		// With nothing served every source fails. Serving the real feeds before Retry lets the
		// refetch fill 4 rows.
		FeedServer.serve(tmp.getRoot());
		LiveMatchStreaming s = fromMenu(0, LiveMatchStreaming.class);
		AlertDialog d = dialog("Error Getting Data", null);
		FeedServer.serve(FeedServer.FEEDS);
		press(d, DialogInterface.BUTTON_POSITIVE);
		list(s, R.id.direct_link_list, 4);
	}

	@Test
	public void liveStreamsFailureAfterLeavingShowsNoDialog() throws Exception {
		file("cricket/meta.json", "{\"refresh\":50}");
		file("cricket/meta2.json", "{\"refresh\":50}");
		FeedServer.serve(tmp.getRoot());
		fromMenu(0, LiveMatchStreaming.class);
		dialog("Error Getting Data", null);
		// Failed polls every 50 ms can stack several dialogs. Each one is dismissed, idling in
		// between so posted dialogs appear, until the latest is no longer showing.
		do {
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
			shadowOf(Looper.getMainLooper()).idle();
		} while (ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		while (shadowOf(Looper.getMainLooper()).isIdle()) // until the next failed poll has posted its check
			Thread.sleep(5);
		// The screen is destroyed while a failed poll's work is still queued. After idling, no new
		// dialog may have appeared.
		screens.started.remove(screens.started.size() - 1).pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void liveStreamsFeedInfoDialog() throws Exception {
		LiveMatchStreaming s = fromMenu(0, LiveMatchStreaming.class);
		AlertDialog d = dialog("Welcome", null);
		assertEquals("Live streams are refreshed every ten minutes.", shadowOf(d).getMessage().toString());
		press(d, DialogInterface.BUTTON_POSITIVE);
		// After OK on the welcome dialog, AppUtils.getDialogId is expected to return 1 for this
		// screen.
		assertEquals(1, AppUtils.getDialogId(s));
	}

	@Test
	public void pointsTableRowsFromFeed() throws Exception {
		PointsTable t = fromMenu(7, PointsTable.class);
		// Three rows are expected. Row 0 is CSK with 18 points, and row 2 shows an nrr of
		// "-0.120".
		ListView list = list(t, R.id.points_table_list, 3);
		assertEquals("CSK", text(list, 0, R.id.points_table_team));
		assertEquals("18", text(list, 0, R.id.points_table_pts));
		assertEquals("-0.120", text(list, 2, R.id.points_table_nrr));
		FeedServer.waitFor(() -> t.findViewById(R.id.progressBar1).getVisibility() == View.GONE, 5000);
	}

	@Test
	public void pointsTableUsesBackupWhenPrimaryMissing() throws Exception {
		// The backup host path sits under the served root. Rows come from the "d" array of the
		// first object, and only "t" is checked, as the team name.
		file("points-backup.example/ipl_t20/points_table.txt",
				"[{\"d\":[{\"r\":\"1\",\"t\":\"GT\",\"m\":\"1\",\"n\":\"+1\",\"p\":\"2\",\"w\":\"1\",\"l\":\"0\"}]}]");
		FeedServer.serve(tmp.getRoot());
		assertEquals("GT", text(list(fromMenu(7, PointsTable.class), R.id.points_table_list, 1), 0, R.id.points_table_team));
	}

	@Test
	public void pointsTableFailureDialogRetriesAndCancels() throws Exception {
		FeedServer.serve(tmp.getRoot());
		PointsTable t = fromMenu(7, PointsTable.class);
		AlertDialog first = dialog("Could Get Data", null);
		// Retry fails again and raises a second dialog with the same title. Passing first makes
		// the helper wait for that new one, whose Cancel finishes the screen.
		press(first, DialogInterface.BUTTON_POSITIVE);
		press(dialog("Could Get Data", first), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(t.isFinishing());
	}

	@Test
	public void pointsTableWithoutNetworkSkipsBackup() throws Exception {
		file("points-backup.example/ipl_t20/points_table.txt", "[{\"d\":[]}]");
		FeedServer.serve(tmp.getRoot());
		// With no network the expected dialog is "No Network", even though a backup file is
		// served.
		noNetwork(app);
		fromMenu(7, PointsTable.class);
		dialog("No Network", null);
	}

	private PlayerListActivity players(String url, String url2) {
		return screens.setup(PlayerListActivity.class, new Intent(app, PlayerListActivity.class)
				.putExtra("url", url).putExtra("url2", url2));
	}

	/**
	 * Two entries, the second with only "f"; the tests expect a single row, from the first entry.
	 */
	private static final String PLAYERS = "[{\"f\":\"MS\",\"l\":\"Dhoni\",\"t\":\"120\"},{\"f\":\"V\"}]";

	@Test
	public void playerListRowsFromUrl() throws Exception {
		file("players.json", PLAYERS);
		FeedServer.serve(tmp.getRoot());
		ListView list = list(players("http://localhost/players.json", null), R.id.player_list, 1);
		assertEquals("Dhoni", text(list, 0, R.id.ipl_player_last_name));
		assertEquals("120", text(list, 0, R.id.ipl_player_points));
	}

	@Test
	public void playerListFallsBackToUrl2() throws Exception {
		file("players.json", PLAYERS);
		FeedServer.serve(tmp.getRoot());
		// The first URL is missing, so the one row must come from url2.
		list(players("http://localhost/none.json", "http://localhost/players.json"), R.id.player_list, 1);
	}

	@Test
	public void playerListFailureDialogRetriesUrl() throws Exception {
		FeedServer.serve(tmp.getRoot());
		// Both URLs fail at first. The file is written only after the dialog, so the row must come
		// from Retry fetching url again.
		PlayerListActivity p = players("http://localhost/players.json", "http://localhost/none.json");
		AlertDialog d = dialog("Could Get Data", null);
		file("players.json", PLAYERS);
		press(d, DialogInterface.BUTTON_POSITIVE);
		list(p, R.id.player_list, 1);
	}

	@Test
	public void teamOpensItsPage() throws Exception {
		IPLTeams teams = screens.setup(IPLTeams.class, new Intent(app, IPLTeams.class));
		ListView list = teams.findViewById(R.id.ipl_teams_list);
		assertEquals("Mumbai Indians", text(list, 4, R.id.ipl_team_name));
		// Row 4 is expected to open the team's page in ScorecardDisplyActivity, with a back button
		// labelled "Teams".
		ScorecardDisplyActivity page = screens.setup(ScorecardDisplyActivity.class, click(teams, R.id.ipl_teams_list, 4));
		assertEquals("http://en.m.wikipedia.org/wiki/Mumbai_Indians",
				shadowOf((WebView) page.findViewById(R.id.news_displayer)).getLastLoadedUrl());
		assertEquals("Teams", ((TextView) page.findViewById(R.id.back_button)).getText().toString());
	}

	private static void pageProgressAndBack(Activity a, String url) {
		WebView web = a.findViewById(R.id.news_displayer);
		View progress = a.findViewById(R.id.progressBar1);
		ShadowWebView sw = shadowOf(web);
		assertEquals(url, sw.getLastLoadedUrl());
		// The WebViewClient callbacks are called directly. Progress is shown on page start, and on
		// finish it is hidden while the web view is shown.
		sw.getWebViewClient().onPageStarted(web, url, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		sw.getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
		// Two history entries let the web view go back, so Back must step back in the page rather
		// than finish. The back button then finishes.
		sw.pushEntryToHistory(url);
		sw.pushEntryToHistory(url + "?page=2");
		a.onBackPressed();
		assertEquals(1, sw.getGoBackInvocations());
		assertFalse(a.isFinishing());
		a.findViewById(R.id.back_button).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void statisticsPage() throws Exception {
		pageProgressAndBack(fromMenu(8, MoreStatsActivity.class), "http://m.ipl.indiatimes.com/statistics");
	}

	@Test
	public void webScorecardPage() throws Exception {
		ScorecardDisplyActivity a = fromMenu(2, ScorecardDisplyActivity.class);
		// Before any page callback, progress shows and the web view stays hidden.
		assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.news_displayer).getVisibility());
		pageProgressAndBack(a, "http://scores.sify.com/mobile/index.shtml");
	}
}
