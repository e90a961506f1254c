package com.ralberen.livetv;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A channel: its name, its links (NamedLink) and whether its player may show an ad;
 * serializable so it can travel in an Intent or inside a Category.
 */
public final class Channel implements Serializable {

	private ArrayList links;
	private String name;
	private boolean showAd;

	/**
	 * The list is stored as given, and getLinks returns that same list.
	 */
	public Channel(ArrayList links, String name, boolean showAd) {
		this.links = links;
		this.name = name;
		this.showAd = showAd;
	}

	public String getName() {
		return name;
	}

	public ArrayList getLinks() {
		return links;
	}

	/**
	 * hasAd and isShowAd both return the same flag.
	 */
	public boolean hasAd() {
		return showAd;
	}

	public boolean isShowAd() {
		return showAd;
	}
}
