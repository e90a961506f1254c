/*
 * Lists live stream links fetched as JSON and opens the chosen one in a player. While the activity
 * is resumed, a FetchThread built on it runs. fetchStreams downloads a meta document and, unless
 * it matches lastMeta while the list already has items, the stream data, with second and dynamic
 * endpoints as fallbacks. parseStreams splits the data's directlink and flashlink arrays into
 * lists and posts them to the UI through ListRefreshTask. lastMeta persists in the "pref"
 * preferences across launches, and active gates the error dialog.
 */
package com.ralberen.live.cricket.ipl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.FlashPlayer;
import com.ralberen.live.cricket.HttpCache;
import com.ralberen.live.cricket.MatchListAdapter;
import com.ralberen.live.cricket.MatchInfo;
import com.ralberen.live.cricket.VideoViewDemo;
import com.ralberen.live.cricket.image.AppUtils;
import com.ralberen.live.cricket.image.RankComparator;
import com.ralberen.live.cricket.model.DialogInfo;
import com.ralberen.tv.shows.videos.view.ConnectionQuality;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveMatchStreaming extends Activity implements
		DialogInterface.OnClickListener, AdapterView.OnItemClickListener {
	protected AlertDialog dialog;
	boolean active;
	FetchThread fetchThread;
	private boolean metaLoaded;
	private String metaUrl;
	String dataUrl;
	private String metaUrl2;
	private String dataUrl2;
	private String dynamicUrl;
	MatchListAdapter adapter;
	private int zMode;
	String lastMeta;
	AlertDialog errorDialog;

	/**
	 * Entries without name or url are skipped but still use up a number, because the label comes
	 * from the array index: valid entries at indexes 0 and 2 become "Live Stream 1" and "Live
	 * Stream 3".
	 */
	private static ArrayList parseLinks(JSONArray linksArray) {
		ArrayList linkList = new ArrayList();
		boolean hasSortable = false;
		for (int i = 0; i < linksArray.length(); i++) {
			try {

				JSONObject linkObject = linksArray.getJSONObject(i);
				if (linkObject.has("name") && linkObject.has("url")) {
					MatchInfo match = new MatchInfo(
							linkObject.getString("url"), "Live Stream "
									+ (i + 1));
					if (linkObject.has("start"))
						match.setStart(linkObject.getString("start"));
					if (linkObject.has("place"))
						match.setPlace(linkObject.getString("place"));
					// A non-integer quality or rank throws here and skips the remaining optional
					// fields, but the entry is still added.
					try {
						if (linkObject.has("quality"))
							match.setQuality(linkObject.getInt("quality"));
						if (linkObject.has("rank")) {
							match.setRank(linkObject.getInt("rank"));
							hasSortable = true;
						}
						// A "vitamin" entry is marked finished and given rank 0, overriding any
						// "rank".
						if (linkObject.has("vitamin")) {
							match.markFinished();
							match.setRank(0);
							hasSortable = true;
						}
					} catch (Exception e) {

					}
					linkList.add(match);
				}
			} catch (Exception e) {

			}
		}
		// RankComparator sorts only when some entry had rank or vitamin; otherwise the array order
		// is kept.
		if (linkList.size() > 0 && hasSortable)
			Collections.sort(linkList, new RankComparator());
		return linkList;
	}

	// Shows the error dialog with retry and cancel buttons unless one is already visible.
	static void showErrorDialog(LiveMatchStreaming streaming, String title, String message) {
		if (streaming.active
				&& (streaming.errorDialog == null || !streaming.errorDialog.isShowing())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(streaming);
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new RetryListener(streaming))
					.setNegativeButton("Cancel", new ExitClickListener(streaming));
			// This later setCancelable(true) overrides the false set in the chain, so back can
			// dismiss the dialog.
			builder.setCancelable(true);
			streaming.errorDialog = builder.create();
			streaming.errorDialog.show();
		}
	}

	/**
	 * Returns 600000000L, the same start value fetchStreams uses, for null or invalid JSON or when
	 * the "refresh" key is missing.
	 */
	private static long parseRefresh(String string) {
		try {
			JSONObject jObject = new JSONObject(string);
			if (jObject.has("refresh"))
				return jObject.getLong("refresh");
		} catch (Exception e) {

		}
		return 600000000L;
	}

	final void hideProgress() {

		runOnUiThread(new HideProgressTask(this));
	}

	/**
	 * With lastMeta null, the skip test in fetchStreams fails, so the next call downloads the data
	 * again.
	 */
	static void clearLastMeta(LiveMatchStreaming streaming) {
		streaming.lastMeta = null;
	}

	/**
	 * Called by FetchThread once cached text was read; ListRefreshTask already shows it, so nothing
	 * more is done here.
	 */
	final void onDataReceived() {
	}

	/**
	 * Returns the refresh value of the last meta read, or 600000000L. Any exception is swallowed,
	 * and the method still ends with the empty-state or hide-progress step.
	 */
	public final long fetchStreams() {
		long refreshTime;
		String json = null;
		refreshTime = 600000000L;
		try {
			String meta = HttpCache.fetchString(metaUrl);
			refreshTime = parseRefresh(meta);
			if (!metaLoaded) {
				metaLoaded = true;
			}
			// Example: meta equals the stored lastMeta ignoring case and the list holds 5 items,
			// so nothing is downloaded, json stays null, the count check below fails and only
			// hideProgress runs.
			if (meta != null && lastMeta != null
					&& meta.equalsIgnoreCase(lastMeta)
					&& adapter.getAllCount() > 0) {
				// No need to refresh
			}
			else {
				String data = HttpCache.fetchString(dataUrl);
				if (data == null) {
					meta = HttpCache.fetchString(metaUrl2);
					refreshTime = parseRefresh(meta);
					// The second data URL is skipped only when the second meta matches lastMeta
					// and the list already has items.
					if (meta == null || lastMeta == null
							|| !meta.equalsIgnoreCase(lastMeta)
							|| adapter.getAllCount() <= 0) {
						data = HttpCache.fetchString(dataUrl2);
					}
					if (data == null && adapter.getAllCount() <= 0) {
						try {
							// The dynamic endpoint returns the address of the data, which is
							// trimmed and fetched in turn; a null first result throws, and the
							// catch ignores it.
							data = HttpCache.fetchString(HttpCache.fetchString(
									dynamicUrl).trim());
						} catch (Exception e) {

						}
					}
				}
				if (data != null && parseStreams(data)) {
					// The data is cached under dataUrl even when it came from a fallback, and the
					// meta saved is whichever meta was fetched last.
					HttpCache.writeCache(this, data, dataUrl);
					json = data;
					try {
						lastMeta = meta;
						getSharedPreferences("pref", MODE_PRIVATE).edit().putString("meta", meta)
								.commit();
						try {
							JSONObject jObject = new JSONObject(json);
							if (jObject.has("m")) {
								JSONObject alertObject = jObject.getJSONObject("m");
								DialogInfo info = new DialogInfo();
								info.parse(alertObject);
								int id = AppUtils.getDialogId(this);
								// The alert in "m" shows when it is dismissable or when its id is
								// above the value AppUtils.getDialogId returns.
								if (info.isDismissable() || info.getId() > id)
									runOnUiThread(new UpdateDialogTask(this, info));
							}

						} catch (Exception e) {
						}
					} catch (Exception e) {

					}
				}
			}

		} catch (Exception ex) {

		}
		if (json == null && adapter.getAllCount() <= 0) {
			runOnUiThread(new EmptyStateCheck(this));
		}
		else 
			hideProgress();
		return refreshTime;
	}

	/**
	 * Needs both the "directlink" and "flashlink" arrays; a missing array or invalid JSON returns
	 * false and posts nothing, so fetchStreams does not cache the data.
	 */
	public final boolean parseStreams(String json) {
		try {
			JSONObject jObject = new JSONObject(json);
			JSONArray directLinksArray = jObject.getJSONArray("directlink");
			JSONArray flashLinksArray = jObject.getJSONArray("flashlink");

			ArrayList directLinks = parseLinks(directLinksArray);
			ArrayList flashLinks = parseLinks(flashLinksArray);

			runOnUiThread(new ListRefreshTask(this, directLinks, flashLinks));
			return true;
		} catch (Exception e) {

		}
		return false;
	}

	public void onClick(DialogInterface arg0, int arg1) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_streaming);
		metaUrl = ConnectionQuality.decode(getString(R.string.gappmeta1));
		dataUrl =  ConnectionQuality.decode(getString(R.string.gappdata1));
		metaUrl2 = ConnectionQuality.decode(getString(R.string.gappmeta2));
		dataUrl2 = ConnectionQuality.decode(getString(R.string.gappdata2));
		dynamicUrl = ConnectionQuality.decode(getString(R.string.gappdatadynamic));
		active = true;
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		zMode = pref.getInt("z_mode", 0);
		// The adapter starts empty, so the first fetch downloads data even when this restored meta
		// still matches.
		lastMeta = getSharedPreferences("pref", MODE_PRIVATE).getString("meta",null);
		
		ListView listView = (ListView) findViewById(R.id.direct_link_list);
		adapter = new MatchListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		if (!pref.getBoolean("rated", false)) {
			int launched = pref.getInt("launched", 1);
			launched = launched + 1;
			// The count defaults to 1, so the first launch stores 2; it stops rising below
			// 2146483647 and is no longer tracked once "rated" is set.
			if (launched < 2146483647)
				pref.edit().putInt("launched", launched).commit();
		}

	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {

		try {
			MatchInfo match = (MatchInfo) parent.getAdapter()
					.getItem(position);
			// Items from adapter open VideoViewDemo with the whole MatchInfo as the extra; items
			// from any other adapter open FlashPlayer with only the link.
			if (parent.getAdapter() == adapter) {
				Intent intent = new Intent();
				intent.setClass(getBaseContext(), VideoViewDemo.class);
				intent.putExtra("data", match);
				startActivity(intent);
			}
			else {
				Intent intent = new Intent();
				intent.setClass(getBaseContext(), FlashPlayer.class);
				intent.putExtra("match_name", match.getLink());
				startActivity(intent);
			}
		} catch (Exception e) {

		}

	}

	@Override
	protected void onPause() {
		active = false;
		super.onPause();
		// Stops the polling thread and drops it, so onResume starts a new one even while this one
		// ends a fetch.
		if (fetchThread != null) {
			fetchThread.cancel();
			fetchThread = null;
		}
	}

	@Override
	protected void onResume() {
		active = true;
		super.onResume();
		// Since onPause nulls fetchThread, every resume after a pause starts a new thread.
		if (fetchThread == null || !fetchThread.isAlive()) {
			fetchThread = new FetchThread(this);
			fetchThread.start();
		}
	}

}
