/*
 * Home screen for highlights. onCreate unscrambles two feed URLs, reads the last saved highlights
 * string and starts a HighlightsLoadThread, and setItems and hideProgress let any thread push
 * results to the list through runOnUiThread. parseVideos turns a JSON array into VideoGroup rows.
 * Tapping a row opens HighlightsActivity with the group's videos, plays a single video, or
 * searches by the group's label, and the search box and the action bar button open
 * HighlightsActivity with the typed text.
 */
package com.ralberen.live.cricket;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.adapters.VideoListAdapter;
import com.ralberen.live.cricket.model.VideoGroup;
import com.ralberen.tv.shows.videos.entry.VideoEntry;
import com.ralberen.tv.shows.videos.stream.YouTubeSupport;
import com.ralberen.tv.shows.videos.view.ConnectionQuality;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighlightsListActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	VideoListAdapter listAdapter;
	String highlightsUrl;
	String highlightsKeyUrl;
	String lastHighlights;
	private HighlightsLoadThread loaderThread;

	/**
	 * Reads the whole stream as text in the platform default charset, 1024 chars at a time. A read
	 * of zero chars just loops, -1 ends it, and the reader, and with it the stream, is closed even
	 * on error.
	 */
	public static String readStream(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] chars = new char[1024];// 1kb
		Reader reader = new InputStreamReader(is);
		int n;
		try {
			while (true) {
				n = reader.read(chars, 0, chars.length);
				if (n > 0) {
					sb.append(chars, 0, n);
				}
				if (n < 0) {
					break;
				}
			}
		} finally {
			reader.close();
		}

		return sb.toString();
	}

	/**
	 * Returns null instead of throwing, so callers must check for null.
	 */
	public static String fetchUrl(String url) {
		try {
			return HttpCache.fetchString(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Elements are decoded one by one. An element that is not an object, or that throws while
	 * being read, is logged and skipped, and one without m is passed over, so one bad element does
	 * not lose the rest. Only groups with a non-empty title are kept. Example:
	 * [{"m":"A"},{"i":"1"}] yields one group, titled A.
	 */
	static ArrayList<VideoGroup> parseVideos(String rawJson)
			throws JSONException {
		JSONArray highlightsArray = new JSONArray(rawJson);
		ArrayList<VideoGroup> videoGroups = new ArrayList<VideoGroup>();
		for (int i = 0; i < highlightsArray.length(); i++) {
			String matchString = null;
			try {
				JSONObject highlight = highlightsArray.getJSONObject(i);
				if (highlight.has("m")) {
					VideoGroup videoGroup = new VideoGroup();
					matchString = highlight.getString("m");
					videoGroup.setTitle(matchString);
					if (highlight.has("i")) {
						videoGroup.setVideoId(highlight.getString("i"));
					}

					if (highlight.has("v")) {
						String description = null;
						if (highlight.has("n")) {
							description = highlight.getString("n");
						}
						// n is read only when v is present, and null is passed when n is absent.
						videoGroup.loadVideos(highlight.getString("v"),
								description);
					}

					if (highlight.has("s")) {
						videoGroup.setLabel(highlight.getString("s"));
					}
					if (!TextUtils.isEmpty(videoGroup.getTitle()))
						videoGroups.add(videoGroup);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return videoGroups;
	}

	public final void hideProgress() {
		runOnUiThread(new HideSearchProgressRunnable(this));
	}

	final protected void openSearch(String query) {
		if(!TextUtils.isEmpty(query))
		{
			Intent intent = new Intent();
			intent.setClass(getBaseContext(), HighlightsActivity.class);
			intent.putExtra("search_string", query);
			startActivity(intent);
		}
	}

	public final void setItems(ArrayList<VideoGroup> videoGroups)
	{
		runOnUiThread(new SearchListUpdateRunnable(this, videoGroups));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.action_bar_button:
			TextView searchEdit = (TextView)findViewById(R.id.search_element);
			CharSequence searchEditText = searchEdit.getText();
			// openSearch ignores empty text, so the button does nothing until something is typed.
			openSearch(searchEditText.toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highlights_list);
		highlightsUrl = ConnectionQuality
				.unscramble("2e74636f6f706d732f7075707461692e6c326965747679692f6c68746965676b68636c6969726763682f742f733a2e70747478747468");
		highlightsKeyUrl = ConnectionQuality
				.unscramble("6f636d2e2f74756f747069736c7069707461792e2f32686569766769686c6c746965676b6863746973725f636d2f652f743a61702e747474786874");

		SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
		lastHighlights = prefs.getString("last_highlights", "");
		ListView listView = (ListView) findViewById(R.id.highlights_listview);
		listAdapter = new VideoListAdapter(this);

		listView.setAdapter(listAdapter);

		// The URL fields, the saved string and the adapter are all assigned before the thread
		// starts, so they are already set for anything it reads.
		loaderThread = new HighlightsLoadThread(this);
		loaderThread.start();
		listView.setOnItemClickListener(HighlightsListActivity.this);
		TextView searchElement = (TextView) findViewById(R.id.search_element);
		searchElement.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Adapter adapter = parent.getAdapter();
			// Rows are handled only when the list's adapter is this VideoListAdapter type;
			// anything thrown below is printed and the tap is ignored.
			if (adapter instanceof VideoListAdapter) {
				VideoListAdapter listAdapter = (VideoListAdapter) adapter;
				VideoGroup videoGroup = listAdapter.getVideo(position);
				ArrayList videos = videoGroup.getVideos();
				String labelName = videoGroup.getLabel();
				if (videos != null) {
					// With more than one video, the whole list is passed as a Serializable extra
					// that HighlightsActivity reads back as highlights_elements, which skips its
					// search.
					if (videos.size() > 1) {
						Intent intent = new Intent();
						intent.setClass(getBaseContext(),
								HighlightsActivity.class);
						intent.putExtra("highlights_elements", videos);
						startActivity(intent);
					} else {
						VideoEntry entry = (VideoEntry) videos.get(0);
						if (entry != null) {
							// Both branches send the same video id extra and request code; only
							// the player activity differs, chosen by whether YouTube support is
							// available.
							if (YouTubeSupport.isSupported(getBaseContext())) {
								Intent intent = new Intent();
								intent.putExtra("video_id", entry.getVideoId());
								intent.setClass(getBaseContext(),
										PlayerViewDemoActivity.class);
								startActivityForResult(intent, 2000);
							} else {
								if(entry != null)
								{
									Intent intent = new Intent();
									intent.putExtra("video_id", entry.getVideoId());
									intent.setClass(getBaseContext(),
											YoutubePlayer.class);
									startActivityForResult(intent, 2000);
								}
							}
						}
					}
				}
				else if (labelName != null)
				{
					// A group with no video list but with a label opens a search on that label
					// instead.
					Intent intent = new Intent();
					intent.setClass(getBaseContext(),
							HighlightsActivity.class);
					intent.putExtra("search_string", labelName);
					startActivity(intent);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
