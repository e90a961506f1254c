/*
 * Lists videos that were either passed in by another screen or fetched by a background search.
 * onCreate picks the path: a serialized list under highlights_elements is shown at once, and
 * otherwise a search string, which falls back to a fixed query, starts a HighlightsSearchThread.
 * handleFeedResponse decodes, parses and lays out the fetched feed, and every UI change is posted
 * through runOnUiThread so worker threads can call these methods.
 */
package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.image.VideoListAdapter;
import com.ralberen.tv.shows.videos.feed.VideoFeed;
import com.ralberen.tv.shows.videos.entry.VideoEntry;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Activity to list search items.
 */
public class HighlightsActivity extends Activity  {

	/**
	 * Set only on the search path in onCreate; the list path leaves it null.
	 */
	String searchString;
	boolean resumed;
	private HighlightsSearchThread searchThread;
	AlertDialog errorDialog;
	VideoListAdapter adapter;

	public final void showProgress()
	{
		// Posting through runOnUiThread lets callers on any thread use this.
		runOnUiThread(new HighlightsShowProgressRunnable(HighlightsActivity.this));
	}

	public final void showLoadError()
	{
		runOnUiThread(new HighlightsErrorRunnable(HighlightsActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highlights_layout );

		@SuppressWarnings("unchecked")
		ArrayList<VideoEntry> featuredList = (ArrayList<VideoEntry>) getIntent().getSerializableExtra("highlights_elements");
		String searchString = getIntent().getStringExtra("search_string");
		adapter = new VideoListAdapter(HighlightsActivity.this, new ArrayList<VideoEntry>());
		ListView listView = (ListView)findViewById(R.id.highlights_list);
		listView.setAdapter(adapter);

		if(featuredList == null)
		{
			if(TextUtils.isEmpty(searchString))
				searchString = "cricket match highlights";

			search(searchString);
			this.searchString = searchString;

		}
		else
		{
			adapter.setVideos(featuredList);
			hideProgress();
		}
		listView.setOnItemClickListener(new HighlightsItemClickListener(this));
	}

	public final void hideProgress() {
		runOnUiThread(new HighlightsHideProgressRunnable(HighlightsActivity.this));
	}

	final void search(String searchString) {
		if(!TextUtils.isEmpty(searchString))
		{
			adapter.setFeedUrl(searchString);
			// An earlier thread that is still alive is cancelled before the new one replaces the
			// field.
			if(searchThread != null && searchThread.isAlive())
				searchThread.cancel();
			searchThread = new HighlightsSearchThread(HighlightsActivity.this, searchString);
			searchThread.start();
		}
	}

	final void loadUrl(String url) throws JSONException {
		handleFeedResponse(HttpCache.fetchString(url));
	}

	final void handleFeedResponse(String response) throws JSONException {
		int index = 0;
		byte[] decoded = FeedDecoder.decode(response);
		VideoFeed feed = VideoFeed.parse(new String(decoded));
		ArrayList<VideoEntry> videos = new ArrayList<VideoEntry>();
		// Pad the list to the feed's total size so this page lands at its start index
		if(feed.getTotalResults() > videos.size())
		{
			for(int i = 0; i < feed.getTotalResults(); i++)
				videos.add(null);
		}
		// startIndex is 1-based. The loop fills at most 10 slots and stops at the end of the list
		// or when the entries run out. Example: 25 results, start index 11 and 4 entries give 25
		// slots, with positions 10 to 13 filled and the rest null.
		int position = feed.getStartIndex() - 1;
		for(; position >= 0 && position < videos.size() && position < feed.getStartIndex() - 1 + 10 && index < feed.getEntries().size(); index++, position++)
		{
			videos.set(position, (VideoEntry) feed.getEntries().get(index));
		}
		runOnUiThread(new HighlightsListUpdateRunnable(HighlightsActivity.this, videos));
	}

	final void showErrorDialog(String title, String message) {
		if(resumed && (errorDialog == null || !errorDialog.isShowing()))
		{
			AlertDialog.Builder ab = new AlertDialog.Builder(HighlightsActivity.this);
			ab.setTitle(title).setMessage(message).setCancelable(false)
			.setPositiveButton("Retry", new HighlightsRetryClickListener(this))
			.setNegativeButton("Cancel", new HighlightsExitClickListener(this));
			// This later call overrides the setCancelable(false) above, so the dialog can be
			// dismissed with back.
			ab.setCancelable(true);
			errorDialog = ab.create();
			errorDialog.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}
}
