/*
 * Tests the live-TV app's players as reached from its MainActivity channel lists: VideoViewDemo
 * from a content row or the MediaIntermediateScreen chooser, FlashPlayer with and without the
 * plugin, and PlayerActivity from a "data" extra. home serves the given feeds and waits for
 * channels. The controller is kept in a field so callers can destroy the home screen once they
 * have the started intent. play checks the VideoViewDemo intent and URI and that progress shows
 * until the prepared callback, then returns the activity for checks such as the ad holder.
 */
package com.ralberen.livetv;

import static com.ralberen.Screens.dialog;
import static com.ralberen.Screens.flashPageFlow;
import static com.ralberen.Screens.installFlashPlugin;
import static com.ralberen.Screens.press;
import static com.ralberen.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.VideoView;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;
import com.ralberen.live.cricket.VideoViewDemo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LiveTvPlayersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The field lets flashClick and the ad test destroy the same controller that home built.
	 */
	private ActivityController<MainActivity> home;

	/** Starts the live-TV home on the given feeds and waits for its channel list. */
	private MainActivity home(File feeds) throws Exception {
		// Serving comes before the activity is built, so its first fetch reads these feeds.
		FeedServer.serve(feeds);
		home = Robolectric.buildActivity(MainActivity.class).setup();
		FeedServer.waitFor(() -> home.get().contentAdapter.getCount() > 0, 20000);
		return home.get();
	}

	/** Clicks the row of the given list with the given channel name, returns the intent it starts. */
	private static Intent click(Activity a, int listId, String name) {
		ListView list = (ListView) a.findViewById(listId);
		int p = 0;
		while (!((Channel) list.getAdapter().getItem(p)).getName().equals(name)) p++;
		list.performItemClick(null, p, p);
		return shadowOf(a).getNextStartedActivity();
	}

	private Intent flashClick() throws Exception {
		Intent intent = click(home(FeedServer.FEEDS), R.id.flash_list, "Flash Cricket");
		home.pause().stop().destroy();
		// Destroying home and resetting dialogs leaves the player's dialogs as the latest ones.
		ShadowAlertDialog.reset();
		assertEquals(FlashPlayer.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static Activity play(Intent intent, String url) {
		assertEquals(VideoViewDemo.class.getName(), intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(VideoViewDemo.class, intent).setup().get();
		ShadowVideoView v = shadowOf((VideoView) a.findViewById(R.id.video_view));
		assertEquals(url, v.getVideoURIString());
		assertTrue(shown(a, R.id.progess));
		v.getOnPreparedListener().onPrepared(null);
		// The main looper is idled so the posted hide of the progress view runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown(a, R.id.progess));
		return a;
	}

	@Test
	public void videoViewDemoPlaysTvPathWithAdHolderPerIsShowAd() throws Exception {
		// meta "a":1 turns ads on, so a channel without "a":0 asks for the ad holder
		File feeds = tmp.newFolder();
		// The channel data is copied unchanged, and only meta.json differs from the default feeds.
		new File(feeds, "livetv").mkdirs();
		Files.copy(new File(FeedServer.FEEDS, "livetv/data.json").toPath(), new File(feeds, "livetv/data.json").toPath());
		Files.write(new File(feeds, "livetv/meta.json").toPath(), "{\"a\":1,\"r\":0}".getBytes());
		MainActivity main = home(feeds);
		Activity a = play(click(main, R.id.content_list, "News One"), "http://localhost/livetv/streams/news1.m3u8");
		assertTrue(shown(a, R.id.in_mobi_adHolder));

		// This channel opens the chooser rather than a player. Home is destroyed before the
		// chooser is built from its intent.
		Intent chooser = click(main, R.id.content_list, "Sports HD");
		home.pause().stop().destroy();
		Activity links = Robolectric.buildActivity(MediaIntermediateScreen.class, chooser).setup().get();
		ListView list = (ListView) links.findViewById(R.id.media_contents);
		// Position 1 is expected to give the high sports stream, which plays without the ad
		// holder.
		list.performItemClick(null, 1, 1);
		a = play(shadowOf(links).getNextStartedActivity(), "http://localhost/livetv/streams/sports_high.m3u8");
		assertFalse(shown(a, R.id.in_mobi_adHolder));
	}

	@Test
	public void flashPlayerAsksForPluginWhenAbsent() throws Exception {
		Activity a = Robolectric.buildActivity(FlashPlayer.class, flashClick()).setup().get();
		assertEquals("Flash Player Required for playing live stream", shadowOf(dialog()).getMessage());
		// Cancel in the plugin prompt finishes this player.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void flashPlayerLoadsPageWhenPluginPresent() throws Exception {
		String url = "http://localhost/livetv/flash/cricket.html";
		installFlashPlugin();
		Activity a = Robolectric.buildActivity(FlashPlayer.class, flashClick()).setup().get();
		// Same flow as the cricket player, with this app's error text "Could not load Flash link".
		flashPageFlow(a, url, "Could not load Flash link");
	}

	@Test
	public void playerActivityPlaysDataUrl() throws Exception {
		// nothing in the app starts it: the intent carries a URL under "data"
		String url = "http://localhost/livetv/streams/news1.m3u8";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("data", url);
		Activity a = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
		ShadowVideoView v = shadowOf((VideoView) a.findViewById(R.id.player));
		assertEquals(url, v.getVideoURIString());
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		// This player uses progressBar2, which is shown until prepared and hidden once the looper
		// idles.
		assertTrue(shown(a, R.id.progressBar2));
		v.getOnPreparedListener().onPrepared(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown(a, R.id.progressBar2));
	}
}
