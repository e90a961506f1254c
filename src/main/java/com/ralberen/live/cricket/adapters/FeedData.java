package com.ralberen.live.cricket.adapters;

import java.util.ArrayList;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import com.ralberen.live.cricket.model.TeamDetails;

/**
 * Parsed feed content: match rows, the live match, news and two attributes.
 */
public final class FeedData {

	private ArrayList items;

	private TeamDetails liveMatch;

	private ArrayList newsItems;

	private String result;

	private String newsId;

	public final ArrayList getItems() {
		return items;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	/**
	 * Reads the first node only; an empty list or a missing "mresult" or "mNews" attribute throws.
	 */
	public final void parseAttributes(NodeList nl) {
		NamedNodeMap nodemap = nl.item(0).getAttributes();

		result = nodemap.getNamedItem("mresult").getNodeValue();
		newsId = nodemap.getNamedItem("mNews").getNodeValue();
	}

	public final TeamDetails getLiveMatch() {
		return liveMatch;
	}

	public final void setLiveMatch(TeamDetails liveMatch) {
		this.liveMatch = liveMatch;
	}

	public final void setNewsItems(ArrayList newsItems) {
		this.newsItems = newsItems;
	}

	public final ArrayList getNewsItems() {
		return newsItems;
	}

	public final String getResult() {
		return result;
	}

	public final String getNewsId() {
		return newsId;
	}

}
