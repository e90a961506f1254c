/*
 * Tests that tapping a row in the launcher's link lists opens the matching player, and how each
 * player handles the prepared callback, playback errors and a missing flash plugin. homeClick gets
 * the player's intent from the launcher, then destroys the launcher and clears recorded dialogs.
 * Each test then builds the player from that intent. Media is never really played: the tests call
 * the shadow VideoView's prepared and error listeners by hand, then check progress views, dialog
 * titles and the video state.
 */
package com.ralberen.live.cricket;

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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.VideoView;

import com.adwix.crickett20.R;
import com.ralberen.FeedServer;
import com.ralberen.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class StreamPlayersTest {

	@Rule
	public Screens screens = new Screens();

	/** Starts the launcher on stubs/feeds, clicks the row of the given list whose link is given, returns the intent it starts. */
	private static Intent homeClick(int listId, String link) throws Exception {
		// setup() takes the launcher through create, start and resume, so its feed load begins
		// before the wait below.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		ListView list = (ListView) home.get().findViewById(listId);
		// The list fills in the background, so the row scan must not start until at least one row
		// is there.
		FeedServer.waitFor(() -> list.getAdapter().getCount() > 0, 20000);
		// The scan has no bound: the link must be in the list.
		int p = 0;
		while (!((MatchInfo) list.getAdapter().getItem(p)).getLink().equals(link)) p++;
		// The row view is null, so the click handler can only use the position it is given.
		list.performItemClick(null, p, p);
		// Robolectric records started intents instead of launching them. This takes the one the
		// click produced.
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		// Tearing down the launcher and resetting the dialog shadows leaves the player's dialogs
		// as the only ones dialog() and getLatestAlertDialog() can find.
		home.pause().stop().destroy();
		ShadowAlertDialog.reset();
		return intent;
	}

	private static ShadowVideoView video(Activity a, int id) {
		return shadowOf((VideoView) a.findViewById(id));
	}

	@Test
	public void videoViewDemoPlaysDirectLinkAndHandlesErrors() throws Exception {
		String link = "http://localhost/cricket/live.mp4";
		Intent intent = homeClick(R.id.direct_link_list, link);
		assertEquals(VideoViewDemo.class.getName(), intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(VideoViewDemo.class, intent).setup().get();
		ShadowVideoView v = video(a, R.id.video_view);
		assertEquals(link, v.getVideoURIString());
		// Before preparation the progress view is up, and for this link the ad holder stays
		// hidden.
		assertTrue(shown(a, R.id.progess));
		assertFalse(shown(a, R.id.in_mobi_adHolder));
		// The shadow never prepares media itself, so the listener is called directly. The progress
		// view may be hidden through a posted task, hence the wait.
		v.getOnPreparedListener().onPrepared(null);
		FeedServer.waitFor(() -> !shown(a, R.id.progess), 2000);

		// no network -> "No Network"; Retry shows the progress and starts the link again
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so the second error case can put it back.
		NetworkInfo up = cm.getActiveNetworkInfo();
		// With no active network, the first error is expected to give the "No Network" dialog
		// rather than the playback one.
		shadowOf(cm).setActiveNetworkInfo(null);
		v.getOnErrorListener().onError(null, 1, 0);
		FeedServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
		assertEquals("No Network", shadowOf(dialog()).getTitle());
		((VideoView) a.findViewById(R.id.video_view)).stopPlayback();
		press(DialogInterface.BUTTON_POSITIVE);
		FeedServer.waitFor(() -> shown(a, R.id.progess), 2000);
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		assertEquals(link, v.getVideoURIString());

		// with network -> "Could not Play"; Cancel finishes
		shadowOf(cm).setActiveNetworkInfo(up);
		v.getOnErrorListener().onError(null, 1, 0);
		// The title is checked inside the wait because the earlier "No Network" dialog can still
		// be the latest one for a moment.
		FeedServer.waitFor(() -> "Could not Play".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 2000);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void playerActivityPlaysLiveRtspLinkAndRetriesIt() throws Exception {
		// An rtsp link from the same list is expected to open PlayerActivity, not VideoViewDemo.
		String link = "rtsp://localhost/cricket/live.sdp";
		Intent intent = homeClick(R.id.direct_link_list, link);
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
		ShadowVideoView v = video(a, R.id.player);
		assertEquals(link, v.getVideoURIString());
		// Playback is expected to start in setup, before any prepared callback.
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		v.getOnPreparedListener().onPrepared(null);
		FeedServer.waitFor(() -> !shown(a, R.id.progressBar1), 2000);
		v.getOnErrorListener().onError(null, 1, 0);
		FeedServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
		assertEquals("Error Playing", shadowOf(dialog()).getTitle());
		VideoView view = (VideoView) a.findViewById(R.id.player);
		view.stopPlayback();
		view.setVideoURI(Uri.EMPTY); // so Retry must set the link itself
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		assertEquals(link, v.getVideoURIString());
	}

	@Test
	public void flashPlayerAsksForPluginWhenAbsent() throws Exception {
		// Rows of the flash list are expected to open FlashPlayer.
		Intent intent = homeClick(R.id.flash_link_list, "http://localhost/cricket/flash.html");
		assertEquals(FlashPlayer.class.getName(), intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(FlashPlayer.class, intent).setup().get();
		assertEquals("Flash Player Required for playing live stream", shadowOf(dialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		// With the plugin missing, OK in the prompt must start a market intent for the plugin's
		// store page.
		assertEquals("market://details?id=com.adobe.flashplayer", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void flashPlayerLoadsPageWhenPluginPresent() throws Exception {
		String url = "http://localhost/cricket/flash.html";
		// The plugin is installed before FlashPlayer is built, so its check finds the plugin and
		// shows no prompt.
		installFlashPlugin();
		Activity a = Robolectric.buildActivity(FlashPlayer.class, homeClick(R.id.flash_link_list, url)).setup().get();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
		// The shared flow takes this screen's own error text, "Could not find link to this match".
		flashPageFlow(a, url, "Could not find link to this match");
	}
}
