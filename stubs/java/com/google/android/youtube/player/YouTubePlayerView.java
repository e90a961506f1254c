package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerView: initialize hands the listener
 * this view's player, which only keeps the cued video id.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

	public final StandInPlayer player = new StandInPlayer();

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		// Ignores the key and reports success at once with wasRestored false. The library
		// initializes asynchronously and can report failure instead.
		listener.onInitializationSuccess(this, player, false);
	}
}
