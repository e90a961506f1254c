package com.ralberen.live.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.ralberen.tv.shows.videos.view.ConnectionQuality;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class YoutubePlayerTest {

	private static final String HIGH = "http://localhost/videos/high.mp4&signature=sigHigh";
	private static final String LOW = "http://localhost/videos/low.3gp&signature=sigLow";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void serve() throws Exception {
		FeedServer.serve(FeedServer.FEEDS);
	}

	@After
	public void stop() {
		for (ActivityController<?> c : started)
			c.pause().stop().destroy();
		ConnectionQuality.setQuality(0);
	}

	private <T extends Activity> T start(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		started.add(c);
		return c.get();
	}

	/** Taps the asset's one-video group ("Australia v England") in the highlights list; returns the started intent. */
	private Intent tapSingleVideo() throws Exception {
		HighlightsListActivity a = start(HighlightsListActivity.class,
				new Intent().setClassName("com.adwix.crickett20", HighlightsListActivity.class.getName()));
		((Thread) ReflectionHelpers.getField(a, "loaderThread")).join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) a.findViewById(R.id.highlights_listview)).performItemClick(null, 1, 1);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("vidC0000003", i.getStringExtra("video_id"));
		return i;
	}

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
		YoutubePlayer p = start(YoutubePlayer.class, tapSingleVideo());
		ShadowVideoView v = playingAfter(p, null);
		assertEquals(HIGH, v.getVideoURIString());
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		assertEquals(p.getString(R.string.buffering_high_video), caption(p));
		assertEquals(View.VISIBLE, p.findViewById(R.id.progresser).getVisibility());
		v.getOnPreparedListener().onPrepared(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, p.findViewById(R.id.progresser).getVisibility());
		assertEquals("", caption(p));
	}

	@Test
	public void qualitySwitchPlaysLowStream() throws Exception {
		YoutubePlayer p = start(YoutubePlayer.class, tapSingleVideo());
		playingAfter(p, null);
		p.findViewById(R.id.quality_button).performClick();
		assertEquals(View.VISIBLE, p.findViewById(R.id.video_quality).getVisibility());
		p.findViewById(R.id.quality_low).performClick();
		assertEquals(LOW, playingAfter(p, HIGH).getVideoURIString());
		assertEquals(p.getString(R.string.buffering_low_video), caption(p));
		assertEquals(View.GONE, p.findViewById(R.id.video_quality).getVisibility());
		assertTrue(p.findViewById(R.id.quality_low).isSelected());
		assertEquals(1, ConnectionQuality.getQuality());
	}

	@Test
	public void highChosenButOnlyLowOfferedPlaysLow() throws Exception {
		File only17 = tmp.newFolder();
		Files.write(new File(only17, "get_video_info").toPath(), ("fmt_list=17%2F176x144&url_encoded_fmt_stream_map="
				+ "url%3Dhttp%3A%2F%2Flocalhost%2Fvideos%2Flow.3gp%26sig%3DsigLow").getBytes());
		FeedServer.serve(only17);
		assertEquals(LOW, playingAfter(start(YoutubePlayer.class, tapSingleVideo()), null).getVideoURIString());
	}

	@Test
	public void videoInfoFailureShowsErrorDialogWithRetry() throws Exception {
		FeedServer.serve(tmp.newFolder());
		YoutubePlayer p = start(YoutubePlayer.class, tapSingleVideo());
		FeedServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error Playing", shadowOf(d).getTitle());
		FeedServer.serve(FeedServer.FEEDS);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(HIGH, playingAfter(p, null).getVideoURIString());
	}

	@Test
	public void youTubeAppFrom4216OpensApiPlayerCueingTheVideo() throws Exception {
		PackageInfo app = new PackageInfo();
		app.packageName = "com.google.android.youtube";
		app.versionName = "4.2.15";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		assertEquals(YoutubePlayer.class.getName(), tapSingleVideo().getComponent().getClassName());
		app.versionName = "4.2.16";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		PlayerViewDemoActivity d = start(PlayerViewDemoActivity.class, tapSingleVideo());
		assertEquals("vidC0000003", ((YouTubePlayerView) d.findViewById(R.id.youtube_view)).player.cuedVideoId);
	}
}
