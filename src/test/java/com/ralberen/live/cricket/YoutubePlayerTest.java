/*
 * Tests YoutubePlayer, which gets stream data for a video from the served feeds, plays the high or
 * low stream in a VideoView and shows a buffering caption until prepared. Each test taps the
 * one-video group in the highlights list to get the player's intent. playingAfter waits until the
 * view's URI changes, so one helper covers both the first load and a quality switch. The rule is
 * given a hook that sets ConnectionQuality to 0. The quality test expects the stored value to be 1
 * once low is chosen. Other cases are a feed offering only the low format, a failed fetch with
 * Retry, and an installed YouTube app.
 */
package com.ralberen.live.cricket;

import static com.ralberen.Screens.dialogAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.adwix.crickett20.R;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ralberen.FeedServer;
import com.ralberen.Screens;
import com.ralberen.tv.shows.videos.view.ConnectionQuality;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerTest {

	private static final String HIGH = "http://localhost/videos/high.mp4&signature=sigHigh";
	private static final String LOW = "http://localhost/videos/low.3gp&signature=sigLow";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	@Rule
	public Screens screens = new Screens(() -> ConnectionQuality.setQuality(0));

	/** Taps the asset's one-video group ("Australia v England") in the highlights list; returns the started intent. */
	private Intent tapSingleVideo() throws Exception {
		HighlightsListActivity a = screens.highlights();
		((ListView) a.findViewById(R.id.highlights_listview)).performItemClick(null, 1, 1);
		Intent i = shadowOf(a).getNextStartedActivity();
		// Checking the id guards against tapping the wrong row.
		assertEquals("vidC0000003", i.getStringExtra("video_id"));
		return i;
	}

	/**
	 * old is the URI to wait past: null waits for any URI, HIGH waits for the switch away from the
	 * high stream.
	 */
	private static ShadowVideoView playingAfter(YoutubePlayer p, String old) throws Exception {
		ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.youtube_player));
		FeedServer.waitFor(() -> v.getVideoURIString() != null && !v.getVideoURIString().equals(old), 10000);
		return v;
	}

	private static String caption(YoutubePlayer p) {
		return ((TextView) p.findViewById(R.id.progress_txt)).getText().toString();
	}

	@Test
	public void singleVideoPlaysHighStreamFromVideoInfo() throws Exception {
		YoutubePlayer p = screens.start(YoutubePlayer.class, tapSingleVideo());
		ShadowVideoView v = playingAfter(p, null);
		assertEquals(HIGH, v.getVideoURIString());
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		// While buffering the high stream, the caption uses buffering_high_video and the
		// progresser is visible.
		assertEquals(p.getString(R.string.buffering_high_video), caption(p));
		assertEquals(View.VISIBLE, p.findViewById(R.id.progresser).getVisibility());
		v.getOnPreparedListener().onPrepared(null);
		// Idling the main looper runs the UI work the prepared callback posted, which hides the
		// progresser and clears the caption.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, p.findViewById(R.id.progresser).getVisibility());
		assertEquals("", caption(p));
	}

	@Test
	public void qualitySwitchPlaysLowStream() throws Exception {
		YoutubePlayer p = screens.start(YoutubePlayer.class, tapSingleVideo());
		playingAfter(p, null);
		// The quality button opens the video_quality panel, and choosing low is expected to close
		// it again.
		p.findViewById(R.id.quality_button).performClick();
		assertEquals(View.VISIBLE, p.findViewById(R.id.video_quality).getVisibility());
		p.findViewById(R.id.quality_low).performClick();
		assertEquals(LOW, playingAfter(p, HIGH).getVideoURIString());
		assertEquals(p.getString(R.string.buffering_low_video), caption(p));
		assertEquals(View.GONE, p.findViewById(R.id.video_quality).getVisibility());
		assertTrue(p.findViewById(R.id.quality_low).isSelected());
		// The choice is stored globally as quality 1, the value the rule's hook resets to 0.
		assertEquals(1, ConnectionQuality.getQuality());
	}

	@Test
	public void highChosenButOnlyLowOfferedPlaysLow() throws Exception {
		File only17 = tmp.newFolder();
		// URL-decoded, fmt_list is "17/176x144": one format is offered. The stream map holds just
		// its low.3gp URL with sig=sigLow.
		Files.write(new File(only17, "get_video_info").toPath(), ("fmt_list=17%2F176x144&url_encoded_fmt_stream_map="
				+ "url%3Dhttp%3A%2F%2Flocalhost%2Fvideos%2Flow.3gp%26sig%3DsigLow").getBytes());
		// Serving this folder in place of the feeds means the player gets only this file, so the
		// default high choice must fall back to LOW.
		FeedServer.serve(only17);
		assertEquals(LOW, playingAfter(screens.start(YoutubePlayer.class, tapSingleVideo()), null).getVideoURIString());
	}

	@Test
	public void videoInfoFailureShowsErrorDialogWithRetry() throws Exception {
		// An empty folder makes the stream-data request fail, which should raise the "Error
		// Playing" dialog.
		FeedServer.serve(tmp.newFolder());
		YoutubePlayer p = screens.start(YoutubePlayer.class, tapSingleVideo());
		AlertDialog d = dialogAfter(null);
		assertEquals("Error Playing", shadowOf(d).getTitle());
		// The real feeds are served again before Retry, so the retried fetch succeeds and plays
		// HIGH.
		FeedServer.serve(FeedServer.FEEDS);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(HIGH, playingAfter(p, null).getVideoURIString());
	}

	@Test
	public void youTubeAppFrom4216OpensApiPlayerCueingTheVideo() throws Exception {
		PackageInfo app = new PackageInfo();
		app.packageName = "com.google.android.youtube";
		// With app version 4.2.15 the tap still opens YoutubePlayer. Reinstalling the same package
		// as 4.2.16 must switch to PlayerViewDemoActivity.
		app.versionName = "4.2.15";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		assertEquals(YoutubePlayer.class.getName(), tapSingleVideo().getComponent().getClassName());
		app.versionName = "4.2.16";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		PlayerViewDemoActivity d = screens.start(PlayerViewDemoActivity.class, tapSingleVideo());
		// The player view is expected to cue the same video id that the tapped row carried.
		assertEquals("vidC0000003", ((YouTubePlayerView) d.findViewById(R.id.youtube_view)).player.cuedVideoId);
	}
}
