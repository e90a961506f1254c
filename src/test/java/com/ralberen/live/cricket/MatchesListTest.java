/*
 * Robolectric tests for the matches screen, which fills a live list and a completed list from two
 * XML feeds on separate loader threads. Each test starts the screen with the intent that the home
 * screen's matches button produces, redirects its two feed extras to local files, and then waits
 * on adapter counts, loader threads and dialogs. The feeds live in a temporary folder, so a test
 * can rewrite or leave out a file between loads to drive reloads, failures and empty results.
 * homeClick and pull are static so that other screen tests reuse them.
 */
package com.ralberen.live.cricket;

import static com.ralberen.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralberen.FeedServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MatchesListTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ActivityController<MatchesList> controller;
	private MatchesList list;
	private File dir;

	@Before
	public void setUp() throws Exception {
		dir = tmp.newFolder();
		// Feeds are looked up under cricket/, which is where put writes. The folder starts empty,
		// so a feed that was never put does not exist and fetching it fails.
		new File(dir, "cricket").mkdir();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	/** The intent that a home-screen button starts. */
	static Intent homeClick(int button) {
		// create() alone inflates the buttons. The home activity is destroyed once the intent has
		// been read, so it does not stay alive after the helper returns.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).create();
		home.get().findViewById(button).performClick();
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		home.destroy();
		return intent;
	}

	/** Pulls the list down by touch, as a user does. */
	static void pull(PullToRefreshListView view) {
		// All events share the down time t, and event times rise to t + 3000. The finger moves to
		// y = 60, then 70, then 2000, a long drag, before the up event at y = 2000 releases it.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y : new int[] {60, 70, 2000})
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50, 2000, 0));
	}

	private void start(File feeds) throws Exception {
		FeedServer.serve(feeds);
		Intent intent = homeClick(R.id.matches_button);
		// The button's URLs are hidden literals: point its two extras at the local feeds.
		intent.putExtra("data", "http://localhost/cricket/live.xml");
		intent.putExtra("finish", "http://localhost/cricket/finished.xml");
		controller = Robolectric.buildActivity(MatchesList.class, intent).setup();
		list = controller.get();
	}

	/** Serves as cricket/name the stub feed named from, or else the text from. */
	private void put(String name, String from) throws Exception {
		File src = new File(FeedServer.FEEDS, "cricket/" + from);
		// If from names an existing stock feed under cricket/, that file's contents are copied;
		// otherwise from itself is written as the XML. For example, put("live.xml", "<matches/>")
		// writes an empty matches document.
		Files.writeString(new File(dir, "cricket/" + name).toPath(), src.isFile() ? Files.readString(src.toPath()) : from);
	}

	private String home(PullToRefreshListView view, int row) {
		ListView lv = view.getRefreshableView();
		// row + 1 skips the pull-to-refresh header at adapter position 0, so row 0 is the first
		// match.
		return ((TextView) lv.getAdapter().getView(row + 1, null, lv).findViewById(R.id.home_team_name)).getText().toString();
	}

	private boolean ended(String loader) {
		// Reads the named private Thread field by reflection; the loader counts as ended once its
		// thread is no longer alive.
		return !((Thread) ReflectionHelpers.getField(list, loader)).isAlive();
	}

	/** Waits for a dialog and the loader's end (Retry starts no loader while one runs). */
	private AlertDialog dialog(String loader) throws Exception {
		// Both conditions are needed: the dialog must be showing, and the loader must have ended,
		// so that a later Retry or pull really starts a fresh load.
		FeedServer.waitFor(() -> ended(loader) && ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for the row counts and both loaders' end (a pull starts no loader while one runs). */
	private void loaded(int live, int completed) throws Exception {
		FeedServer.waitFor(() -> list.liveAdapter.getCount() == live && list.completedAdapter.getCount() == completed
				&& ended("liveLoader") && ended("completedLoader"), 10000);
	}

	@Test
	public void bothListsFilledFromXml() throws Exception {
		start(FeedServer.FEEDS);
		// Two live rows and one completed row come from the stock live.xml and finished.xml.
		loaded(2, 1);
		FeedServer.waitFor(() -> !shown(list, R.id.live_match_loader_indicator) && !shown(list, R.id.completed_match_loader_indicator), 5000);
		assertEquals("India", home(list.liveList, 0));
		assertEquals("South Africa", home(list.completedList, 0));
	}

	@Test
	public void pullReloadsEachList() throws Exception {
		put("live.xml", "live.xml");
		put("finished.xml", "finished.xml");
		start(dir);
		loaded(2, 1);
		// Swapping the two files makes each reload visible. After its pull, the live list should
		// hold finished.xml's single row, and the completed list should hold live.xml's two rows.
		put("live.xml", "finished.xml");
		put("finished.xml", "live.xml");
		pull(list.liveList);
		FeedServer.waitFor(() -> list.liveAdapter.getCount() == 1 && !list.liveList.isRefreshing(), 10000);
		assertEquals("South Africa", home(list.liveList, 0));
		pull(list.completedList);
		FeedServer.waitFor(() -> list.completedAdapter.getCount() == 2 && !list.completedList.isRefreshing(), 10000);
	}

	@Test
	public void liveFailureDialogCancelHidesLoaderRetryReloads() throws Exception {
		// live.xml is never written, so the live fetch fails while the completed fetch succeeds.
		put("finished.xml", "finished.xml");
		start(dir);
		AlertDialog dialog = dialog("liveLoader");
		assertEquals("Error Getting Data", shadowOf(dialog).getTitle().toString());
		assertTrue(shown(list, R.id.live_match_loader_indicator));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		FeedServer.waitFor(() -> !shown(list, R.id.live_match_loader_indicator), 5000);

		// A pull while live.xml is still absent raises the error dialog again. The feed is written
		// only after that, so the Retry click is what loads the two rows.
		pull(list.liveList);
		AlertDialog again = dialog("liveLoader");
		put("live.xml", "live.xml");
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedServer.waitFor(() -> list.liveAdapter.getCount() == 2, 10000);
	}

	@Test
	public void completedFailureDialogRetryReloads() throws Exception {
		put("live.xml", "live.xml");
		start(dir);
		AlertDialog dialog = dialog("completedLoader");
		put("finished.xml", "finished.xml");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedServer.waitFor(() -> list.completedAdapter.getCount() == 1, 10000);
	}

	@Test
	public void emptyLiveListShowsToast() throws Exception {
		// An empty matches document gives zero live rows, and the screen is expected to show a
		// toast rather than an error dialog.
		put("live.xml", "<matches/>");
		put("finished.xml", "finished.xml");
		start(dir);
		FeedServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !shown(list, R.id.live_match_loader_indicator), 10000);
		assertEquals("No Live Matches going on. Please try again later", ShadowToast.getTextOfLatestToast());
	}
}
