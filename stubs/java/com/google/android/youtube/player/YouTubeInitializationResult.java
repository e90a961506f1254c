package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult: no member is called.
 */
public enum YouTubeInitializationResult {
}
