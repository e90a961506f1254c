/*
 * Robolectric tests for the home screen: its direct and flash link lists, tabs, search filter,
 * player launches, match gallery, feed-driven dialogs, rate prompt, buttons and menu. Activities
 * started by launch go into this class's own list, because stopPollers must also wait for each
 * one's pollThread after destroying it, so a poller from one test does not run on into the next.
 * The Screens rule still serves stubs/feeds before each test.
 */
package com.ralberen.live.cricket;

import static com.ralberen.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;
import com.ralberen.Screens;
import com.ralberen.live.cricket.ipl.PointsTable;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * The store URI both the update dialog and the rate prompt open for this package.
	 */
	static final String STORE = "market://details?id=com.adwix.crickett20";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	@Rule
	public Screens screens = new Screens();
	private final List<ActivityController<MainActivity>> started = new ArrayList<>();
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void stopPollers() throws Exception {
		for (ActivityController<MainActivity> c : started) {
			c.pause().stop().destroy();
			// join gives up after ten seconds, so a poller that does not stop cannot hang the run.
			c.get().pollThread.join(10000);
		}
		started.clear();
	}

	/** Starts the launcher the way the system does. */
	private MainActivity launch(boolean localMatches) {
		// Only create() runs before the optional URL change, so the gallery fields are set before
		// start, postCreate and resume.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
		started.add(c);
		if (localMatches)
			localMatches(c.get());
		return c.start().postCreate(null).resume().visible().get();
	}

	// The gallery URLs are hidden literals: the test points them at local files.
	private static void localMatches(MainActivity a) {
		a.matchesDataUrl = "http://localhost/cricket/live.xml";
		a.matchesFinishUrl = "http://localhost/cricket/finished.xml";
	}

	private static void until(BooleanSupplier condition) throws Exception {
		FeedServer.waitFor(condition, 10000);
	}

	/**
	 * Each row is inflated fresh through the adapter and read from txt_view_name.
	 */
	private static List<String> rows(MainActivity a, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list(a, id).getCount(); i++)
			out.add(((TextView) list(a, id).getAdapter().getView(i, null, list(a, id)).findViewById(R.id.txt_view_name))
					.getText().toString());
		return out;
	}

	private static MainActivity loaded(MainActivity a) throws Exception {
		// Four direct rows and one flash row are what stubs/feeds lists, so these counts mean both
		// lists are filled.
		until(() -> list(a, R.id.direct_link_list).getCount() == 4 && list(a, R.id.flash_link_list).getCount() == 1);
		return a;
	}

	/** Waits until the poller has done a round and sleeps, running what it posted. */
	private static void settle(MainActivity a) throws Exception {
		// TIMED_WAITING means the poll thread is in a timed wait between rounds; idling the looper
		// then runs what that round left for the UI thread, so a dialog it would raise exists
		// before the caller checks.
		until(() -> a.pollThread.getState() == Thread.State.TIMED_WAITING);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog waitDialog(String title) throws Exception {
		// getLatestAlertDialog returns the most recent dialog, so waiting on its title skips
		// dialogs with other titles shown earlier.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void back(Activity a) {
		// Both halves of the key press are sent, as a real Back press delivers them.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static Intent opens(Activity a, Class screen) {
		// getNextStartedActivity takes the intent off the queue, so each call sees the next
		// launch.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void listsFilledFromFeed() throws Exception {
		MainActivity a = loaded(launch(false));
		assertEquals(List.of("INDIA V AUSTRALIA REPLAY", "SOUTH AFRICA V NEW ZEALAND", "INDIA V AUSTRALIA LIVE",
				"ENGLAND V PAKISTAN"), rows(a, R.id.direct_link_list));
		assertEquals(List.of("FLASH STREAM"), rows(a, R.id.flash_link_list));
		assertEquals(View.GONE, a.findViewById(R.id.progress_image).getVisibility());
	}

	@Test
	public void nextStartShowsCachedListsWhenFeedIsGone() throws Exception {
		// The first launch stores the lists; the second, with every request now answered 404,
		// still reaches four and one rows, and after a full poll round no error dialog has been
		// raised.
		loaded(launch(false));
		stopPollers();
		ShadowAlertDialog.reset();
		FeedServer.serve(tmp.newFolder());
		settle(loaded(launch(false)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tabsSwitchHolders() throws Exception {
		MainActivity a = launch(false);
		int[] holders = {R.id.direct_link_holder, R.id.flash_link_holder, R.id.heightlights_holder};
		int[] tabs = {R.id.tab_direct, R.id.tab_flash, R.id.tab_hightlights};
		// Each tab shows only its own holder; the refresh button appears only on the third, the
		// highlights tab.
		for (int t = 0; t < 3; t++) {
			a.findViewById(tabs[t]).performClick();
			for (int h = 0; h < 3; h++)
				assertEquals(h == t ? View.VISIBLE : View.GONE, a.findViewById(holders[h]).getVisibility());
			assertEquals(t == 2 ? View.VISIBLE : View.GONE, a.findViewById(R.id.action_bar_refresh).getVisibility());
		}
	}

	@Test
	public void searchFiltersDirectList() throws Exception {
		MainActivity a = loaded(launch(false));
		a.findViewById(R.id.tab_direct).performClick();
		TextView search = (TextView) a.findViewById(R.id.search_element);
		// The padded lower-case query still keeps ENGLAND V PAKISTAN, so the filter trims and
		// ignores case; the count is polled.
		search.setText(" england ");
		until(() -> list(a, R.id.direct_link_list).getCount() == 1);
		assertEquals(List.of("ENGLAND V PAKISTAN"), rows(a, R.id.direct_link_list));
	}

	@Test
	public void linkClicksOpenPlayers() throws Exception {
		MainActivity a = loaded(launch(false));
		ListView direct = list(a, R.id.direct_link_list);
		direct.performItemClick(null, 2, 2); // live rtsp
		// Row 2 opens PlayerActivity; building it shows the rtsp address reaches its VideoView.
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, opens(a, PlayerActivity.class)).setup().get();
		assertEquals("rtsp://localhost/cricket/live.sdp",
				shadowOf((VideoView) player.findViewById(R.id.player)).getVideoURIString());
		for (int i : new int[] {0, 3}) { // finished rtsp ("vitamin"), http
			direct.performItemClick(null, i, i);
			opens(a, VideoViewDemo.class);
		}
		list(a, R.id.flash_link_list).performItemClick(null, 0, 0);
		// A flash link passes its page address in the match_name extra.
		assertEquals("http://localhost/cricket/flash.html", opens(a, FlashPlayer.class).getStringExtra("match_name"));
	}

	@Test
	public void refreshReloadsGallery() throws Exception {
		MainActivity a = launch(false);
		AdapterView gallery = (AdapterView) a.findViewById(R.id.live_match_gallery);
		// With the gallery URLs left as they are, loading ends with an empty gallery here; after
		// pointing them at the local files, refresh fills it with three cards.
		until(() -> a.findViewById(R.id.match_element_progress).getVisibility() == View.GONE
				&& !ReflectionHelpers.<Thread>getField(a, "loadThread").isAlive());
		assertEquals(0, gallery.getCount());
		localMatches(a);
		a.findViewById(R.id.action_bar_refresh).performClick();
		until(() -> gallery.getCount() == 3);
	}

	@Test
	public void galleryFilledFromMatchFeeds() throws Exception {
		MainActivity a = launch(true);
		AdapterView gallery = (AdapterView) a.findViewById(R.id.live_match_gallery);
		until(() -> gallery.getCount() == 3 && a.findViewById(R.id.match_element_progress).getVisibility() == View.GONE);
		String[] homes = {"India", "England", "South Africa"};
		for (int i = 0; i < 3; i++) {
			View card = gallery.getAdapter().getView(i, null, (ViewGroup) gallery);
			assertEquals(homes[i], ((TextView) card.findViewById(R.id.home_team_name)).getText().toString());
			// Only the first two cards carry the live indicator.
			assertEquals(i < 2 ? View.VISIBLE : View.GONE, card.findViewById(R.id.live_indicator).getVisibility());
		}
		// Eight page dots, gallery_item0 to gallery_item7, exist; one is shown per card, so three
		// here.
		for (int i = 0; i < 8; i++) {
			int dot = a.getResources().getIdentifier("gallery_item" + i, "id", a.getPackageName());
			assertEquals(i < 3 ? View.VISIBLE : View.GONE, a.findViewById(dot).getVisibility());
		}
	}

	@Test
	public void galleryClickOpensScorecardOrToasts() throws Exception {
		MainActivity a = launch(true);
		AdapterView gallery = (AdapterView) a.findViewById(R.id.live_match_gallery);
		until(() -> gallery.getCount() == 3);
		gallery.performItemClick(null, 0, 0);
		// Card 0 opens its scorecard with id 1001; card 1 is a match yet to start and only toasts.
		assertEquals("1001", opens(a, ScoreCardActivity.class).getStringExtra("match_name"));
		gallery.performItemClick(null, 1, 1);
		assertEquals("Match Yet to start, Scorecard not available.", ShadowToast.getTextOfLatestToast());
		// Without a network card 2 only toasts, and no further activity has been started.
		noNetwork(app);
		gallery.performItemClick(null, 2, 2);
		assertEquals("No Network Available, Please Retry after some time.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void updateDialogAndIgnoreBox() throws Exception {
		// A root holding only cricket/meta.json with version 2 and cricket/links.json with empty
		// lists; the folder name matches the request path, so FeedServer's fallback serves it.
		File cricket = tmp.newFolder("cricket");
		Files.writeString(new File(cricket, "meta.json").toPath(), "{\"refresh\":600000,\"v\":2}");
		Files.writeString(new File(cricket, "links.json").toPath(), "{\"directlink\":[],\"flashlink\":[]}");
		FeedServer.serve(tmp.getRoot());
		MainActivity a = launch(false);
		AlertDialog dialog = waitDialog("Update Available");
		// Ticking the box stores the offered version as ignored, and Update still opens the store;
		// the next launch, after a poll round, shows no dialog.
		dialog.findViewById(R.id.alert_checkbox).performClick();
		assertEquals(2, a.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("version_ignored", 0));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE, shadowOf(a).getNextStartedActivity().getData().toString());
		ShadowAlertDialog.reset();
		settle(launch(false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void infoDialogFromFeedShownOnce() throws Exception {
		MainActivity a = launch(false);
		// The Welcome dialog comes from the feed; OK stores its id 1 under dialog_id, which keeps
		// it from the next launch.
		AlertDialog dialog = waitDialog("Welcome");
		assertEquals("Live streams are refreshed every ten minutes.", shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, a.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("dialog_id", -1));
		ShadowAlertDialog.reset();
		settle(launch(false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void retryDialogWhenNothingLoads() throws Exception {
		// Nothing served gives Error Getting Data; with stubs/feeds back, Retry loads both lists
		// into the same activity.
		FeedServer.serve(tmp.newFolder());
		MainActivity a = launch(false);
		AlertDialog dialog = waitDialog("Error Getting Data");
		FeedServer.serve(FeedServer.FEEDS);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		loaded(a);
	}

	@Test
	public void noNetworkDialogCancelFinishes() throws Exception {
		// With no network the dialog is No Network, and Cancel finishes the activity.
		FeedServer.serve(tmp.newFolder());
		noNetwork(app);
		MainActivity a = launch(false);
		press(waitDialog("No Network"), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void ratePromptOnBackAfterTenLaunches() throws Exception {
		// launched 9 -> this start counts 10; dialog_id 1 keeps the feed's info dialog away
		app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("launched", 9).putInt("dialog_id", 1).commit();
		MainActivity first = launch(false);
		// Back here just finishes. On the next start Back shows Rate Us instead of finishing, the
		// stored count then reads 1, and Rate opens the store and records rated.
		back(first);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(first.isFinishing());
		MainActivity a = launch(false);
		back(a);
		AlertDialog dialog = waitDialog("Rate Us");
		assertFalse(a.isFinishing());
		assertEquals(1, a.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("launched", 0));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE, shadowOf(a).getNextStartedActivity().getData().toString());
		assertTrue(a.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("rated", false));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		MainActivity a = launch(false);
		// Six buttons, each checked against the screen it must open; the news button also passes
		// its feed address in the link extra.
		int[] buttons = {R.id.points_table_button, R.id.ipl_button, R.id.matches_button, R.id.news_button,
				R.id.schedule_button, R.id.highlights_button};
		Class[] screens = {PointsTable.class, IPLActivity.class, MatchesList.class, NewsListActivity.class,
				ScheduleActivity.class, HighlightsListActivity.class};
		for (int i = 0; i < 6; i++) {
			a.findViewById(buttons[i]).performClick();
			Intent intent = opens(a, screens[i]);
			if (i == 3)
				assertEquals("http://www.espncricinfo.com/rss/content/story/feeds/0.xml", intent.getStringExtra("link"));
		}
	}

	@Test
	public void menuRateAppOpensStore() throws Exception {
		MainActivity a = launch(false);
		// The action bar button opens the options menu, whose item 1, Rate App, opens the store.
		a.findViewById(R.id.action_bar_button).performClick();
		assertEquals("Rate App", shadowOf(a).getOptionsMenu().findItem(1).getTitle().toString());
		shadowOf(a).clickMenuItem(1);
		assertEquals(STORE, shadowOf(a).getNextStartedActivity().getData().toString());
	}
}
