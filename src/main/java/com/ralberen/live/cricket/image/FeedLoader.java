/*
 * Loads one page of up to ten video entries on a background thread and gives the adapter an
 * updated list. The constructor builds the page address: a search query when feedUrl is a plain
 * term, or feedUrl itself with paging parameters. run parses a cached copy first and downloads
 * again when that copy is older than five hours or there is none. parseFeed writes the page into a
 * copy of the list and posts it through AdapterNotifier.
 */
package com.ralberen.live.cricket.image;

import com.ralberen.live.cricket.CachedResponse;
import com.ralberen.live.cricket.NetworkCache;
import com.ralberen.tv.shows.videos.entry.VideoEntry;
import com.ralberen.tv.shows.videos.feed.VideoFeed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;

final class FeedLoader extends Thread {
	final VideoListAdapter adapter;
	private String url;

	public FeedLoader(VideoListAdapter adapter, int startIndex) {
		super();
		this.adapter = adapter;
		if (adapter.feedUrl != null && !adapter.feedUrl.startsWith("http")) {
			// a plain search term: build a YouTube search query
			StringBuilder buf = new StringBuilder();
			String encoded = "";
			try {
				encoded = URLEncoder.encode(adapter.feedUrl, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}

			buf.append("https://gdata.youtube.com/feeds/api/videos?q=")
					.append(encoded)
					.append("&v=2").append("&alt=json")
					.append("&time=all_time")
					.append("&orderby=published")
					.append("&start-index=")
					.append(startIndex).append("&max-results=10");
			url = buf.toString();

		} else {
			// The paging parameters are appended with "&", so feedUrl here must already contain a
			// query part.
			url = new StringBuilder(String.valueOf(adapter.feedUrl))
					.append("&start-index=").append(startIndex).append("&max-results=10").toString();
		}
	}

	private void loadFromNetwork() throws JSONException, java.io.IOException {
		parseFeed(NetworkCache.downloadBytes(url));
	}

	private void parseFeed(byte[] data) throws JSONException {
		VideoFeed feed = VideoFeed.parse(new String(data));
		// The page is written into a copy, which the UI thread puts in place with its notification.
		ArrayList videos = new ArrayList(adapter.videos);
		int start = feed.getStartIndex() - 1;
		if (start < 0 || start > videos.size()) {
			return;
		}
		// One extra null slot past the page turns the next row into a placeholder that loads the
		// following page. For example, startIndex 11 gives start 10, and with 50 total results the
		// list grows to 21 rows, the last one null.
		int needed = Math.min(feed.getTotalResults(), start + 10 + 1);
		while (videos.size() < needed) {
			videos.add(null);
		}
		for (int i = start, j = 0; i < start + 10
				&& i < videos.size() && j < feed.getEntries().size(); i++, j++) {
			videos.set(i, (VideoEntry) feed.getEntries().get(j));
		}
		if (adapter.autoNotify) {
			adapter.handler.post(new AdapterNotifier(this, videos));
		}
	}

	public final void run() {
		CachedResponse entry = null;
		try {
			try {
				entry = NetworkCache.loadCachedEntry(url, adapter.getContext());
			} catch (Exception e) {

			}
			try {
				if (entry != null && entry.getData() != null) {
					parseFeed(entry.getData());
					// 1000*60*60*5 ms is five hours; older cached data is shown first and then
					// replaced by a fresh download.
					if (entry.getTimestamp() + 1000 * 60 * 60 * 5 < Calendar.getInstance().getTimeInMillis()) {
						loadFromNetwork();
					}
				} else if (entry == null) {
					loadFromNetwork();
				}
			} catch (Exception ex) {
				// The row stays a placeholder; showing it again starts a new load.
				ex.printStackTrace();
			}
		} catch (Error er) {

		}
	}
}
