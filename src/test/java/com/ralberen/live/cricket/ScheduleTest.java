/*
 * Robolectric tests for the schedule screen, which loads matches from JSON into a list with day
 * headers and a month title that opens a month picker. Each start stops any running activity,
 * points FeedServer at a folder and waits for the fetch thread to end. That lets a test start the
 * screen several times against changed files, which exercises a marker-based cache. The default
 * time zone is forced to UTC for each test and restored afterwards.
 */
package com.ralberen.live.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;
import com.ralberen.live.cricket.model.MatchItem;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Captured when the test object is constructed, before setUp changes the zone, so tearDown can
	 * restore the machine's own zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private ActivityController<ScheduleActivity> controller;
	private ScheduleActivity schedule;
	private ListView list;
	private File dir;

	@Before
	public void setUp() throws Exception {
		// Day headers are local dates: fix the zone so they do not depend on the machine.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		dir = tmp.newFolder();
		new File(dir, "schedule").mkdir();
	}

	@After
	public void tearDown() {
		stop();
		TimeZone.setDefault(zone);
	}

	private void stop() {
		if (controller != null)
			controller.pause().stop().destroy();
		// Set to null so that a second call, from start or from tearDown, does nothing.
		controller = null;
	}

	/** Starts the schedule as the home screen's button does and waits for its load. */
	private void start(File feeds) throws Exception {
		// Stopping first keeps at most one schedule activity alive when a test restarts the
		// screen.
		stop();
		FeedServer.serve(feeds);
		controller = Robolectric.buildActivity(ScheduleActivity.class, MatchesListTest.homeClick(R.id.schedule_button)).setup();
		schedule = controller.get();
		list = schedule.scheduleList.getRefreshableView();
		FeedServer.waitFor(() -> !schedule.fetchThread.isAlive(), 10000);
		FeedServer.waitFor(() -> true, 0);
	}

	private void write(String name, String text) throws Exception {
		Files.writeString(new File(dir, "schedule/" + name).toPath(), text);
	}

	/** One match a day: 20 in January, 20 in February, one in March. */
	private String months() {
		StringBuilder out = new StringBuilder();
		// i / 20 picks the month and i % 20 + 1 the day: i = 0..19 gives Jan 01..20, i = 20..39
		// gives Feb 01..20, and i = 40 gives Mar 01. The substring(1) below drops the leading
		// comma.
		for (int i = 0; i < 41; i++)
			out.append(String.format(",{\"mt_det\":\"%s %02d\",\"date\":\"2099-%02d-%02d 10:00:00.000+0000\"}",
					new String[] {"Jan", "Feb", "Mar"}[i / 20], i % 20 + 1, i / 20 + 1, i % 20 + 1));
		return "[" + out.substring(1) + "]";
	}

	/** Row text at a list position (the pull header is position 0); null for a hidden day header. */
	private String row(int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		// Visibility is checked only for the header id; every other id's text is read whether or
		// not its header is shown.
		boolean shown = id != R.id.header_title || row.findViewById(R.id.header_parent).getVisibility() == View.VISIBLE;
		return shown ? ((TextView) row.findViewById(id)).getText().toString() : null;
	}

	private String title() {
		return ((TextView) schedule.findViewById(R.id.schedule_month)).getText().toString();
	}

	private String top() {
		// Team name of the first visible row; after a month jump, this is the match the list
		// scrolled to.
		return ((MatchItem) list.getItemAtPosition(list.getFirstVisiblePosition())).getTeamName();
	}

	private void pickMonth(int which) throws Exception {
		schedule.findViewById(R.id.schedule_month).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, which, which);
		FeedServer.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000);
	}

	@Test
	public void dayHeadedListFromJson() throws Exception {
		start(FeedServer.FEEDS);
		// Seven rows come from the stock JSON. Row 1 carries a header, while row 2 is expected to
		// share that day and so show none.
		assertEquals(7, schedule.scheduleAdapter.getCount());
		assertEquals("Thu 15 Jan", row(1, R.id.header_title));
		assertEquals("India v Australia", row(1, R.id.team_name));
		assertNull(row(2, R.id.header_title));
		assertEquals("Sun 18 Jan", row(3, R.id.header_title));
		assertEquals("Jan 2099", title());
		assertEquals(View.GONE, schedule.findViewById(R.id.schedule_progress).getVisibility());
	}

	@Test
	public void cacheServesUnchangedMarker() throws Exception {
		write("marker.txt", "m1");
		write("schedule.json", Files.readString(new File(FeedServer.FEEDS, "schedule/schedule.json").toPath()));
		start(dir);
		assertEquals(7, schedule.scheduleAdapter.getCount());
		// Same marker with new JSON: the count must stay at 7, which shows the cached rows were
		// used and the new file was not fetched.
		write("schedule.json", "[{\"mt_det\":\"Only\",\"date\":\"2099-04-01 10:00:00.000+0000\"}]");
		start(dir);
		assertEquals(7, schedule.scheduleAdapter.getCount());
		// A changed marker fetches again.
		write("marker.txt", "m2");
		start(dir);
		assertEquals(1, schedule.scheduleAdapter.getCount());
		// A failed fetch keeps the cached rows and shows no dialog.
		write("marker.txt", "m3");
		new File(dir, "schedule/schedule.json").delete();
		start(dir);
		assertEquals(1, schedule.scheduleAdapter.getCount());
		// No dialog was created anywhere in this test, so the latest dialog is null.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void monthDialogJumpsToFirstRowOfMonth() throws Exception {
		write("schedule.json", months());
		start(dir);
		pickMonth(1);
		FeedServer.waitFor(() -> "Feb 01".equals(top()), 5000);
		assertEquals("Feb 2099", title());
	}

	@Test
	public void monthDialogJumpsToMonthOnLastRow() throws Exception {
		write("schedule.json", months());
		start(dir);
		pickMonth(2);
		assertEquals("Mar 2099", title());
		// Position 41 is the lone March row: the header is at 0, January at 1..20 and February at
		// 21..40. Near the end of a list it may not scroll to the top, so the test only checks
		// that the row is visible.
		FeedServer.waitFor(() -> list.getFirstVisiblePosition() <= 41 && list.getLastVisiblePosition() >= 41, 5000);
	}

	@Test
	public void failureWithEmptyListShowsDialog() throws Exception {
		// The folder has no schedule.json, so the fetch fails with nothing cached and the error
		// dialog appears.
		start(dir);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error Getting Data", shadowOf(dialog).getTitle().toString());
		FeedServer.serve(FeedServer.FEEDS);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedServer.waitFor(() -> schedule.scheduleAdapter.getCount() == 7, 10000);
	}
}
