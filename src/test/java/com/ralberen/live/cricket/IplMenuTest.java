/*
 * Robolectric tests of the IPL menu screen, reached the way a user gets there. The launcher
 * activity is built from the package's launch intent, its IPL button is clicked, and the intent
 * that click records is used to build the menu activity. Each test then either clicks every list
 * row and checks the intent it starts, or presses back to raise the rate prompt and checks what
 * its buttons do. The home activity's poll thread is shared state, so teardown must stop the home
 * activity and then join that thread.
 */
package com.ralberen.live.cricket;

import static com.ralberen.Screens.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.widget.*;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;
import com.ralberen.live.cricket.ipl.LiveMatchStreaming;
import com.ralberen.live.cricket.ipl.MoreStatsActivity;
import com.ralberen.live.cricket.ipl.PointsTable;
import com.ralberen.live.cricket.ipl.ScorecardDisplyActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IplMenuTest {

	private ActivityController<MainActivity> home;
	private IPLActivity ipl;
	private ListView list;

	@Before
	public void openFromLauncher() throws Exception {
		// FeedServer is pointed at the stock feeds before either activity is built, so whatever
		// they load during setup comes from those files.
		FeedServer.serve(FeedServer.FEEDS);
		Context app = RuntimeEnvironment.getApplication();
		// launched 9: the launcher counts 10, the IPL menu 11; dialog_id 1 keeps the feed's info dialog away
		app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("launched", 9).putInt("dialog_id", 1).commit();
		home = Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		home.get().findViewById(R.id.ipl_button).performClick();
		// getNextStartedActivity only records the intent and launches nothing, so the menu is
		// built from that intent by hand.
		ipl = Robolectric.buildActivity(IPLActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
		list = (ListView) ipl.findViewById(R.id.ipl_main_list);
	}

	@After
	public void stopPoller() throws Exception {
		home.pause().stop().destroy();
		// Waits up to 10 s for the home screen's poll thread to end after destroy, so it does not
		// keep running into the next test.
		home.get().pollThread.join(10000);
	}

	@Test
	public void nineItemsOpenTheirScreens() {
		// labels, screens and extras are parallel arrays indexed by list position 0 to 8; an empty
		// extras entry means that row's intent extras are not checked.
		String[] labels = {"Live Cricket TV", "Indian Live TV", "Live Score", "News", "IPL News", "Schedule",
				"Highlights", "Points Table", "IPL Statistics"};
		Class[] screens = {LiveMatchStreaming.class, com.ralberen.livetv.MainActivity.class,
				ScorecardDisplyActivity.class, NewsListActivity.class, NewsListActivity.class, ScheduleActivity.class,
				HighlightsActivity.class, PointsTable.class, MoreStatsActivity.class};
		String[][] extras = {{}, {}, {"selected_match", "http://scores.sify.com/mobile/index.shtml"},
				{"link", "http://www.espncricinfo.com/rss/content/story/feeds/0.xml"},
				{"link", "http://www.espncricinfo.com/rss/content/story/feeds/586733.xml"}, {}, {}, {}, {}};
		assertEquals(9, list.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			assertEquals(labels[i], ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_label))
					.getText().toString());
			// A null view is passed, and the id argument equals the position. Each click's intent
			// is taken off the queue at once, so the next pass of the loop sees only its own.
			list.performItemClick(null, i, i);
			Intent intent = shadowOf(ipl).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			if (extras[i].length > 0)
				assertEquals(extras[i][1], intent.getStringExtra(extras[i][0]));
		}
	}

	/**
	 * Presses back on the menu and returns the rate dialog it raises; the menu must still be
	 * running, because this back press must not finish it.
	 */
	private AlertDialog rateDialog() {
		HomeScreenTest.back(ipl);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Us", shadowOf(dialog).getTitle().toString());
		assertFalse(ipl.isFinishing());
		return dialog;
	}

	@Test
	public void ratePromptOnBackRate() {
		press(rateDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(HomeScreenTest.STORE, shadowOf(ipl).getNextStartedActivity().getData().toString());
		assertTrue(ipl.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("rated", false));
		// After rating, a second back press finishes the menu instead of prompting again.
		HomeScreenTest.back(ipl);
		assertTrue(ipl.isFinishing());
	}

	@Test
	public void ratePromptNoThanksClosesMenu() {
		press(rateDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ipl.isFinishing());
	}
}
