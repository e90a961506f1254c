/*
 * Hosts a YouTube player view. onCreate reads the video id and starts initialization with the
 * developer key string resource. One of the two callbacks then either cues that video or shows a
 * toast for the failure.
 */
package com.ralberen.live.cricket;

import android.os.Bundle;
import android.widget.Toast;

import com.adwix.crickett20.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Shows the video given by the "video_id" extra in the YouTube app's player view.
 */
public class PlayerViewDemoActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	private String videoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playerview_demo);
		videoId = getIntent().getStringExtra("video_id");
		YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		playerView.initialize(getString(R.string.youtube_developer_key), this);
	}

	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its earlier state, so the video is cued only on a fresh start;
		// cueVideo loads it without playing.
		if (!wasRestored)
			player.cueVideo(videoId);
	}

	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
		Toast.makeText(this, "Could not start the YouTube player", Toast.LENGTH_LONG).show();
	}
}
