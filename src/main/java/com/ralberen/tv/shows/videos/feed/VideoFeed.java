/*
 * Parses a JSON feed response into a VideoFeed that holds the total result count, the start index
 * and a list of VideoEntry objects. parse hands each element of feed.entry to VideoEntry.fromJson
 * and keeps only the non-null results, so entries lacking a title or a derivable id are dropped
 * without notice.
 */
package com.ralberen.tv.shows.videos.feed;

import com.ralberen.live.cricket.image.AppUtils;
import com.ralberen.tv.shows.videos.entry.VideoEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * A DTO class for YouTube feed
 * 
 */

public final class VideoFeed {

	private int totalResults;
	private int startIndex;
	private ArrayList entries;

	/**
	 * @return the totalResults
	 */
	public int getTotalResults() {
		return totalResults;
	}

	/**
	 * @return the startIndex
	 */
	public int getStartIndex() {
		return startIndex;
	}

	public ArrayList getEntries() {
		return entries;
	}

	public static VideoFeed parse(String feedResp) throws JSONException {

		VideoFeed feed = new VideoFeed();
		JSONObject json = new JSONObject(feedResp);
		// Without a top-level feed object the method returns null, not an empty feed.
		if (json.has("feed")) {
			JSONObject jsonFeed = json.getJSONObject("feed");

			if (jsonFeed.has("openSearch$totalResults")) {
				String totalResultsStr = AppUtils.getTextValue(jsonFeed
						.getJSONObject("openSearch$totalResults"));
				feed.totalResults = AppUtils.parseIntSafe(totalResultsStr);
			}

			if (jsonFeed.has("openSearch$startIndex")) {
				String startIndexStr = AppUtils.getTextValue(jsonFeed
						.getJSONObject("openSearch$startIndex"));
				feed.startIndex = AppUtils.parseIntSafe(startIndexStr);
			}

			// Unlike the two counters, entry is required: getJSONArray throws JSONException when
			// it is missing.
			JSONArray entriesArr = jsonFeed.getJSONArray("entry");
			ArrayList entries = new ArrayList();
			for (int index = 0; index < entriesArr.length(); index++) {
				JSONObject entryj = entriesArr.getJSONObject(index);
				VideoEntry entry = VideoEntry.fromJson(entryj);
				if(entry!=null){
					entries.add(entry);
				}
			}

			feed.entries = entries;
			return feed;

		}

		return null;

	}
}
