/*
 * Robolectric tests for MainActivity, the live TV screen, driven the way a user reaches it: each
 * test opens it from IPLActivity's list, waits for its fetch thread and list adapters to settle,
 * then checks list rows, view visibility, started intents and dialogs. Feeds come from FeedServer,
 * either its default FEEDS directory or the TemporaryFolder that serve and put write into. The
 * fields ctl and act hold the one live MainActivity. start replaces it, and stop, also run after
 * every test, tears it down.
 */
package com.ralberen.livetv;

import static com.ralberen.Screens.installFlashPlugin;
import static com.ralberen.Screens.list;
import static com.ralberen.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;
import com.ralberen.Screens;
import com.ralberen.live.cricket.IPLActivity;
import com.ralberen.live.cricket.VideoViewDemo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

	/**
	 * Per-test feed root: put writes livetv/<name> here and points FeedServer at this root, so a
	 * test served from it sees only the files it wrote.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	@Rule public Screens screens = new Screens();
	/**
	 * Default meta with a=0 and r=0. The tests show that a=1 shows the ad holder, r=1 raises the
	 * update prompt, and a changed t makes the next start refetch instead of using the cache.
	 */
	private static final String META = "{\"a\":0,\"r\":0,\"t\":\"2024-01-01 10:00\"}";
	/**
	 * Content rows the default feed yields, in order; waitRows compares with equals, so order
	 * matters.
	 */
	private static final List<String> CHANNELS = Arrays.asList("News One", "Sports HD", "Music Box");
	private ActivityController<MainActivity> ctl;
	private MainActivity act;

	@After
	public void tearDown() throws Exception {
		stop();
	}

	/** Opens the screen as the app does: IPL menu item 1, then waits for its load and lists to settle. */
	private void start() throws Exception {
		// A second start in one test first destroys the previous MainActivity, so act always
		// refers to the newest one.
		stop();
		IPLActivity ipl = Robolectric.buildActivity(IPLActivity.class).setup().get();
		((ListView) ipl.findViewById(R.id.ipl_main_list)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(ipl).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// Building with the captured intent passes along whatever extras IPLActivity put on it.
		ctl = Robolectric.buildActivity(MainActivity.class, intent).setup();
		act = ctl.get();
		// fetchThread is private, so it is read by reflection; this waits up to 30 seconds for the
		// background load to end.
		FeedServer.waitFor(() -> !((Thread) ReflectionHelpers.getField(act, "fetchThread")).isAlive(), 30000);
		// Waits until each adapter's count equals its source count, so that rows() does not read a
		// list that is still only partly filled.
		FeedServer.waitFor(() -> act.contentAdapter.getCount() == act.contentAdapter.getSourceCount()
				&& act.flashAdapter.getCount() == act.flashAdapter.getSourceCount(), 10000);
	}

	private void stop() throws Exception {
		// ctl is null before the first start and after each stop, so a double stop is harmless.
		if (ctl != null)
			ctl.pause().stop().destroy();
		ctl = null;
	}

	/** Serves a copy of stubs/feeds/livetv with the given meta and data (null keeps the stub's). */
	private void serve(String meta, String data) throws Exception {
		// A null argument keeps the default: META for meta, and for data the bytes of
		// FEEDS/livetv/data.json, so a test can vary one file and leave the other as served by
		// default.
		put("meta.json", meta != null ? meta : META);
		put("data.json", data != null ? data : new String(Files.readAllBytes(new File(FeedServer.FEEDS, "livetv/data.json").toPath())));
	}

	/** Writes livetv/name into the served TemporaryFolder. */
	private void put(String name, String body) throws Exception {
		File file = new File(tmp.getRoot(), "livetv/" + name);
		file.getParentFile().mkdirs();
		// getBytes and the String built by serve both use the platform default charset.
		Files.write(file.toPath(), body.getBytes());
		// Re-pointing the server after every write makes tmp the served root even for the first
		// file written.
		FeedServer.serve(tmp.getRoot());
	}

	/** Texts of the rows the list shows (rows whose container is hidden are left out). */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position, so no
			// recycled view leaks state between rows.
			View row = list.getAdapter().getView(i, null, list);
			// Rows whose category_list_main is GONE or INVISIBLE are skipped. For example, an
			// adapter of three rows with one hidden yields two texts.
			if (row.findViewById(R.id.category_list_main).getVisibility() == View.VISIBLE)
				out.add(((TextView) row.findViewById(R.id.txt_view_name)).getText().toString());
		}
		return out;
	}

	private Intent click(Activity a, int listId, int position) {
		list(a, listId).performItemClick(null, position, position);
		// Each call takes one queued started intent and returns null if the click started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	private void waitRows(int listId, List<String> expected) throws Exception {
		// Rebuilds the rows on every poll until they equal expected, or until 10 seconds pass.
		FeedServer.waitFor(() -> rows(list(act, listId)).equals(expected), 10000);
	}

	private static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void listsCategoriesAndFlashFromFeed() throws Exception {
		start();
		waitRows(R.id.content_list, CHANNELS);
		assertEquals(Arrays.asList("Flash Cricket"), rows(list(act, R.id.flash_list)));
		// Six categories from the default feed, in adapter order; position 4 is Kids, which
		// categoryOpensCategoryActivity relies on.
		assertEquals(Arrays.asList("HD Channels", "Music", "News", "Kids", "Sports", "English"), rows(list(act, R.id.category_list)));
		assertEquals(View.GONE, shown(act, R.id.progress_image));
		assertEquals(View.GONE, shown(act, R.id.in_mobi_adHolder));
	}

	@Test
	public void marathiAndUrduChannelsFileUnderTheirOwnCategories() throws Exception {
		// Each channel's c field picks its category, as the expected Marathi and Urdu category
		// rows check.
		serve(null, "{\"d\":[{\"m\":\"Marathi One\",\"u\":\"http://localhost/livetv/m.m3u8\",\"c\":\"i\"},"
				+ "{\"m\":\"Urdu One\",\"u\":\"http://localhost/livetv/u.m3u8\",\"c\":\"q\"}]}");
		start();
		waitRows(R.id.content_list, Arrays.asList("Marathi One", "Urdu One"));
		assertEquals(Arrays.asList("Marathi", "Urdu"), rows(list(act, R.id.category_list)));
	}

	@Test
	public void cacheOnNextStartRefetchWhenMetaChanges() throws Exception {
		start();
		waitRows(R.id.content_list, CHANNELS);
		// Nothing has been written into tmp yet, so the served root is empty and the second start
		// can show CHANNELS only from the cache.
		FeedServer.serve(tmp.getRoot());
		start();
		waitRows(R.id.content_list, CHANNELS);
		// A new t in meta, together with new data, makes the third start fetch again and show
		// Fresh One.
		serve("{\"a\":0,\"r\":0,\"t\":\"2024-02-02 10:00\"}", "{\"d\":[{\"m\":\"Fresh One\",\"u\":\"http://localhost/livetv/fresh.m3u8\"}]}");
		start();
		waitRows(R.id.content_list, Arrays.asList("Fresh One"));
	}

	@Test
	public void fallsBackToSecondaryThenBackup() throws Exception {
		// Only the secondary files are written, so meta.json and data.json are absent and the load
		// has to fall back to meta2 and data2.
		put("meta2.json", META);
		put("data2.json", "{\"d\":[{\"m\":\"Second One\",\"u\":\"http://localhost/livetv/2.m3u8\"}]}");
		start();
		waitRows(R.id.content_list, Arrays.asList("Second One"));
		// Emptying the cache directory keeps the next start from reusing Second One.
		for (File f : new File(act.getCacheDir(), "LiveTVCSFocus").listFiles())
			f.delete();
		new File(tmp.getRoot(), "livetv/data2.json").delete();
		// backup.txt names the URL of spare.json, the last fallback once data2.json is gone.
		put("backup.txt", "http://localhost/livetv/spare.json\n");
		put("spare.json", "{\"d\":[{\"m\":\"Spare One\",\"u\":\"http://localhost/livetv/3.m3u8\"}]}");
		start();
		waitRows(R.id.content_list, Arrays.asList("Spare One"));
	}

	@Test
	public void searchFiltersAndBackClears() throws Exception {
		start();
		TextView search = (TextView) act.findViewById(R.id.search_element);
		// Upper-case SPORTS still matches Sports HD, so the filter ignores case.
		search.setText("SPORTS");
		waitRows(R.id.content_list, Arrays.asList("Sports HD"));
		// Back returns true and clears the search instead of finishing the activity.
		assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("", search.getText().toString());
		assertFalse(act.isFinishing());
		waitRows(R.id.content_list, CHANNELS);
	}

	@Test
	public void tabsSwitchHolders() throws Exception {
		start();
		act.findViewById(R.id.tab_flash).performClick();
		assertEquals(View.VISIBLE, shown(act, R.id.flash_link_holder));
		assertEquals(View.GONE, shown(act, R.id.direct_link_holder));
		act.findViewById(R.id.tab_hightlights).performClick();
		assertEquals(View.VISIBLE, shown(act, R.id.heightlights_holder));
		assertEquals(View.GONE, shown(act, R.id.flash_link_holder));
		act.findViewById(R.id.tab_direct).performClick();
		assertEquals(View.VISIBLE, shown(act, R.id.direct_link_holder));
		assertEquals(View.VISIBLE, shown(act, R.id.search_element));
		assertEquals(View.GONE, shown(act, R.id.heightlights_holder));
	}

	@Test
	public void oneLinkChannelPlaysInVideoViewDemo() throws Exception {
		start();
		Intent intent = click(act, R.id.content_list, 0);
		assertEquals(VideoViewDemo.class.getName(), intent.getComponent().getClassName());
		// The default is true, so a false result means the extra was set to false.
		assertFalse(intent.getBooleanExtra("isShowAd", true));
		VideoViewDemo player = Robolectric.buildActivity(VideoViewDemo.class, intent).setup().get();
		assertEquals("http://localhost/livetv/streams/news1.m3u8", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
	}

	@Test
	public void severalLinkChannelOpensChooserAndRowPlays() throws Exception {
		start();
		// Row 1, Sports HD, has more than one link, so its intent is used to build the link
		// chooser screen.
		Intent intent = click(act, R.id.content_list, 1);
		MediaIntermediateScreen screen = Robolectric.buildActivity(MediaIntermediateScreen.class, intent).setup().get();
		assertEquals("Sports HD", ((TextView) screen.findViewById(R.id.link_headers)).getText().toString());
		assertEquals(Arrays.asList("Low", "High"), rows(list(screen, R.id.media_contents)));
		intent = click(screen, R.id.media_contents, 1);
		assertEquals(VideoViewDemo.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://localhost/livetv/streams/sports_high.m3u8", intent.getStringExtra("tv_path"));
	}

	@Test
	public void categoryOpensCategoryActivity() throws Exception {
		start();
		// Switching to the highlights tab comes before clicking the category list.
		act.findViewById(R.id.tab_hightlights).performClick();
		Intent intent = click(act, R.id.category_list, 4);
		CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
		assertEquals("Kids", ((TextView) screen.findViewById(R.id.link_headers)).getText().toString());
		// CategoryActivity fills its list asynchronously, hence the wait before checking rows.
		FeedServer.waitFor(() -> rows(list(screen, R.id.content_list)).equals(Arrays.asList("Kids Corner")), 10000);
		assertEquals("http://localhost/livetv/streams/kids.m3u8", click(screen, R.id.content_list, 0).getStringExtra("tv_path"));
	}

	@Test
	public void flashChannelOpensFlashPlayer() throws Exception {
		start();
		act.findViewById(R.id.tab_flash).performClick();
		Intent intent = click(act, R.id.flash_list, 0);
		installFlashPlugin();
		FlashPlayer player = Robolectric.buildActivity(FlashPlayer.class, intent).setup().get();
		assertEquals("http://localhost/livetv/flash/cricket.html", shadowOf((android.webkit.WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void adHolderWhenMetaSaysSoInPortraitOnly() throws Exception {
		// This meta has no t; a=1 turns ads on. The next lines show that row 0 asks for an ad
		// while row 2 does not.
		serve("{\"a\":1,\"r\":0}", null);
		start();
		assertEquals(View.VISIBLE, shown(act, R.id.in_mobi_adHolder));
		assertTrue(click(act, R.id.content_list, 0).getBooleanExtra("isShowAd", false));
		assertFalse(click(act, R.id.content_list, 2).getBooleanExtra("isShowAd", true));
		RuntimeEnvironment.setQualifiers("+land");
		ctl.configurationChange();
		assertEquals(View.GONE, shown(act, R.id.in_mobi_adHolder));
		RuntimeEnvironment.setQualifiers("+port");
		ctl.configurationChange();
		// After returning to portrait, the main looper must be idled before the holder becomes
		// visible again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, shown(act, R.id.in_mobi_adHolder));
		RuntimeEnvironment.setQualifiers("+land");
		// Starting afresh while already in landscape keeps the holder hidden from the first
		// layout.
		start();
		assertEquals(View.GONE, shown(act, R.id.in_mobi_adHolder));
	}

	@Test
	public void nothingLoadableShowsDialogRetryReloadsCancelFinishes() throws Exception {
		// The empty tmp root gives nothing to load, so the error dialog appears; its negative
		// button finishes the activity.
		FeedServer.serve(tmp.getRoot());
		start();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(act.isFinishing());
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error Getting Data", shadowOf(dialog).getTitle().toString());
		// Serving the default feeds before pressing Retry lets the reload succeed and clear the
		// progress image.
		FeedServer.serve(FeedServer.FEEDS);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		waitRows(R.id.content_list, CHANNELS);
		FeedServer.waitFor(() -> shown(act, R.id.progress_image) == View.GONE, 10000);
	}

	@Test
	public void updatePromptWhenMetaAsks() throws Exception {
		// r=1 raises Update Available; its positive button opens the app's market page.
		serve("{\"a\":0,\"r\":1}", null);
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update Available", shadowOf(dialog).getTitle().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + act.getPackageName(), shadowOf(act).getNextStartedActivity().getDataString());
	}

	@Test
	public void menuRateAndShare() throws Exception {
		start();
		((ViewGroup) act.findViewById(R.id.tab_direct).getParent()).getChildAt(3).performClick();
		assertEquals("Rate App", shadowOf(act).getOptionsMenu().getItem(0).getTitle().toString());
		// clickMenuItem takes an item id: id 1 starts the market view, and id 2 starts a chooser
		// whose EXTRA_INTENT is the ACTION_SEND share.
		shadowOf(act).clickMenuItem(1);
		Intent rate = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + act.getPackageName(), rate.getDataString());
		shadowOf(act).clickMenuItem(2);
		Intent share = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + act.getPackageName()));
	}
}
