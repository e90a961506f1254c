package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the YouTube Android Player API's internal helper f: only a(Context), which gives
 * the installed YouTube app's version name and throws when the app is not installed.
 */
public final class f {

	public static String a(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo("com.google.android.youtube", 0).versionName;
	}
}
