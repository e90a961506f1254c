package com.ralberen.tv.shows.videos.view;

/**
 * Helpers for the stored feed addresses and the chosen stream quality.
 */
public final class ConnectionQuality {

	/** The stream quality chosen in the player: 0 = high (the default), anything else = low. */
	private static int quality;

	/**
	 * Hands the stored value back as it is: the settings hold plain addresses.
	 */
	public static String decode(String text) {
		return text;
	}

	/**
	 * Hands the stored value back as it is, as {@link #decode(String)} does.
	 */
	public static String unscramble(String text) {
		return text;
	}

	public static int getQuality() {
		return quality;
	}

	public static void setQuality(int value) {
		// Kept in a static field only: the choice is shared by every player and is not persisted.
		quality = value;
	}
}
