package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the YouTube Android Player API's YouTubeIntents: only
 * getInstalledYouTubeVersionName(Context), which gives the installed YouTube app's version name,
 * or null when the app is not installed.
 */
public final class YouTubeIntents {

	public static String getInstalledYouTubeVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo("com.google.android.youtube", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
