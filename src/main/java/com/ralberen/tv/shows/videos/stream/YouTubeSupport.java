package com.ralberen.tv.shows.videos.stream;

import android.content.Context;

import com.google.android.youtube.player.YouTubeIntents;

/**
 * 
 * Helper class for YouTube support
 * 
 */
public final class YouTubeSupport {

	/**
	 * 
	 * @param context
	 *            Application context
	 * @return Whether YouTube player library supported on the device
	 */
	public static boolean isSupported(Context context) {

		// Installed YouTube version must be 4.2.16 or above
		try {
			String ver = YouTubeIntents.getInstalledYouTubeVersionName(context);
			// Example: "4.2.16" splits into major 4, minor 2, revision 16, which passes.
			String[] verNumStrs = ver.split("[.]");
			if (verNumStrs != null) {
				// A version string with fewer parts throws, which the catch turns into false.
				int major = Integer.parseInt(verNumStrs[0].trim());
				if (major > 4) {
					return true;
				}
				int minor = Integer.parseInt(verNumStrs[1].trim());
				if (major == 4 && minor > 2) {
					return true;
				}
				int revision = Integer.parseInt(verNumStrs[2].trim());
				if (major == 4 && minor == 2 && revision >= 16) {
					return true;
				}
			}
		} catch (Exception ex) {
		}
		return false;
	}
}
