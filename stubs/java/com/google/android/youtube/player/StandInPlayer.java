package com.google.android.youtube.player;

/**
 * Stand-in for the player that the YouTube Android Player API hands out: it plays nothing and
 * keeps the id of the cued video.
 */
public final class StandInPlayer implements YouTubePlayer {

	public String cuedVideoId;

	public void cueVideo(String videoId) {
		// Only records the id, while the library's player prepares the video.
		cuedVideoId = videoId;
	}
}
