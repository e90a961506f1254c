/*
 * Main screen of a live cricket app. It shows three tabs (direct links, flash links and
 * highlights), a gallery of matches, and buttons that open other activities. refreshData downloads
 * a meta document and a data document, with backup and dynamic fallbacks, and fills both match
 * lists through loadLinks. The work runs on worker threads created by startPolling and startFetch,
 * and all UI changes are posted back through runOnUiThread with small Runnable classes. lastMeta,
 * isResumed, the shared dlg field and SharedPreferences "pref" decide when data is reloaded and
 * when dialogs may appear.
 */
package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.adapters.GalleryMatchAdapter;
import com.ralberen.live.cricket.adapters.LiveMatchGallery;
import com.ralberen.live.cricket.image.AppUtils;
import com.ralberen.live.cricket.image.RankComparator;
import com.ralberen.live.cricket.ipl.PointsTable;
import com.ralberen.live.cricket.model.DialogInfo;
import com.ralberen.tv.shows.videos.view.ConnectionQuality;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, TextWatcher, View.OnKeyListener, AdapterView.OnItemSelectedListener {

	/**
	 * Holds the last polling thread started. startPolling reuses it while it is alive, and onPause
	 * cancels it.
	 */
	DataFetchThread pollThread;
	/**
	 * Holds the last list loader thread. startFetch starts a new one only after this one has
	 * ended.
	 */
	private Thread loadThread;
	/**
	 * Selected tab: 1 direct, 2 flash, 3 highlights. selectTab reads it so that re-selecting
	 * highlights does not start another fetch.
	 */
	private int currentTab;
	/**
	 * Meta string whose data was last loaded successfully. It is restored from prefs in onCreate,
	 * and refreshData compares it with the new meta to skip downloading the data. clearLastMeta
	 * nulls it to force a reload.
	 */
	String lastMeta;
	/**
	 * Makes the version and zMode check in refreshData run only on its first call for this
	 * activity instance.
	 */
	private boolean versionFetched;
	private String metaUrl;
	private String backupMetaUrl;
	private String dynamicUrl;
	private String backupDataUrl;
	String dataUrl;
	/**
	 * Set in onResume and cleared in onPause. The rate, retry and update dialogs are built only
	 * while it is true.
	 */
	boolean isResumed;
	AlertDialog updateDialog;
	MatchListAdapter directLinkAdapter;
	MatchListAdapter flashLinkAdapter;
	/**
	 * Shared by the rate dialog and the retry dialog, so neither opens while the other is showing.
	 */
	AlertDialog dlg;
	Dialog progressDialog;
	GalleryMatchAdapter adapter;
	/**
	 * Set by loadLinks when the data has a "searchkey" entry.
	 */
	private String searchKey;
	/**
	 * Read from the meta key "z", persisted as "z_mode" and passed to the news activity.
	 */
	private int zMode;

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Item id 1 is the id that onMenuItemSelected handles.
		menu.add(0, 1, 0, "Rate App");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// Opens the store page for this package. A device with no app for market URIs throws,
			// and the throw is swallowed so the menu still works.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (Exception e) {
			}
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Parse match records (name and link) from JSONArray to List
	 * 
	 * @param array
	 *            Source JSONArray
	 * @return List of MatchInfo
	 */
	private static ArrayList parseLinks(JSONArray array) {
		// Entries without both "name" and "url", or that fail to parse, are skipped. A bad
		// "quality" or "rank" is caught on its own, so the match is still added.
		ArrayList list = new ArrayList();
		// Set when any entry has "rank" or "vitamin", and it decides whether the list is sorted.
		boolean ranked = false;
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject object = array.getJSONObject(i);
				if (object.has("name") && object.has("url")) {
					MatchInfo match = new MatchInfo(object.getString("url"),
							object.getString("name"));
					if (object.has("start")) {
						match.setStart(object.getString("start"));
					}
					if (object.has("place")) {
						match.setPlace(object.getString("place"));
					}
					try {
						if (object.has("quality")) {
							match.setQuality(object.getInt("quality"));
						}
						if (object.has("rank")) {
							match.setRank(object.getInt("rank"));
							ranked = true;
						}
						// "vitamin" marks the match finished and forces its rank to 0,
						// overriding any "rank" read just before.
						if (object.has("vitamin")) {
							match.markFinished();
							match.setRank(0);
							ranked = true;
						}
					} catch (Exception e) {
					}
					list.add(match);
				}
			} catch (Exception e) {
			}
		}
		// Sorts with RankComparator only when at least one entry carried a rank. Otherwise the
		// server's order is kept.
		if (list.size() > 0 && ranked) {
			Collections.sort(list, new RankComparator());
		}
		return list;
	}

	/**
	 * Both "directlink" and "flashlink" arrays are required. If either is missing, the method
	 * throws internally, returns false and leaves the lists untouched.
	 */
	public final boolean loadLinks(String data) {
		boolean ret = false;

		try {
			// Parse string into JSONObject
			JSONObject root = new JSONObject(data);
			JSONArray pcArray = root.getJSONArray("directlink");
			JSONArray mobileArray = root.getJSONArray("flashlink");
			try {
				if (root.has("searchkey"))
					searchKey = root.getString("searchkey");
			} catch (Exception e) {
			}
			ArrayList list = parseLinks(pcArray);
			ArrayList flashList = parseLinks(mobileArray);
			// Both adapters are updated on the UI thread, so loadLinks can be called from a worker
			// thread.
			runOnUiThread(new UpdateListsRunnable(this, list, flashList));

			ret = true;
		} catch (Exception e) {
		}
		return ret;
	}

	String matchesDataUrl;
	String matchesFinishUrl;

	/**
	 * Styles the chosen tab as selected and the other two as plain, and shows only that tab's
	 * holder view. An id that is none of the three tabs changes nothing.
	 */
	private void selectTab(int view) {
		TextView directTab = (TextView) findViewById(R.id.tab_direct);
		TextView mobileTab = (TextView) findViewById(R.id.tab_flash);

		TextView hightlightsTab = (TextView) findViewById(R.id.tab_hightlights);

		switch (view) {
		case R.id.tab_direct:
			directTab.setBackgroundResource(R.drawable.tab_bg_selected);
			mobileTab.setBackgroundResource(R.drawable.tab_bg);
			hightlightsTab.setBackgroundResource(R.drawable.tab_bg);
			directTab.setTextColor(Color.WHITE);
			mobileTab.setTextColor(0xFFA0A0A0);
			hightlightsTab.setTextColor(0xFFA0A0A0);

			findViewById(R.id.direct_link_holder).setVisibility(View.VISIBLE);
			findViewById(R.id.flash_link_holder).setVisibility(View.GONE);
			findViewById(R.id.heightlights_holder).setVisibility(View.GONE);
			// The refresh button belongs to the highlights tab only, so it is hidden here along
			// with its animation.
			clearRefreshAnimation();
			findViewById(R.id.action_bar_refresh).setVisibility(View.GONE);

			// Selecting the direct tab starts polling if no poll thread is alive.
			startPolling();
			currentTab = 1;
			break;
		case R.id.tab_flash:
			directTab.setBackgroundResource(R.drawable.tab_bg);
			mobileTab.setBackgroundResource(R.drawable.tab_bg_selected);
			hightlightsTab.setBackgroundResource(R.drawable.tab_bg);
			mobileTab.setTextColor(Color.WHITE);
			directTab.setTextColor(0xFFA0A0A0);
			hightlightsTab.setTextColor(0xFFA0A0A0);
			findViewById(R.id.direct_link_holder).setVisibility(View.GONE);
			findViewById(R.id.flash_link_holder).setVisibility(View.VISIBLE);
			findViewById(R.id.heightlights_holder).setVisibility(View.GONE);
			clearRefreshAnimation();
			findViewById(R.id.action_bar_refresh).setVisibility(View.GONE);
			currentTab = 2;
			break;
		case R.id.tab_hightlights:
			directTab.setBackgroundResource(R.drawable.tab_bg);
			mobileTab.setBackgroundResource(R.drawable.tab_bg);
			hightlightsTab.setBackgroundResource(R.drawable.tab_bg_selected);
			hightlightsTab.setTextColor(Color.WHITE);
			directTab.setTextColor(0xFFA0A0A0);
			mobileTab.setTextColor(0xFFA0A0A0);
			findViewById(R.id.direct_link_holder).setVisibility(View.GONE);
			findViewById(R.id.flash_link_holder).setVisibility(View.GONE);
			findViewById(R.id.heightlights_holder).setVisibility(View.VISIBLE);
			findViewById(R.id.action_bar_refresh).setVisibility(View.VISIBLE);
			// Fetches only when arriving from another tab. onCreate sets currentTab to 3 first, so
			// its initial call shows the tab without fetching.
			if (currentTab != 3) {

				startFetch();

			}
			currentTab = 3;
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press is intercepted while the app is unrated and "launched" is above 10. For
		// example, with launched 11 the rate dialog opens, the counter resets to 1 and the press
		// is consumed. If the dialog is already showing, the press is still consumed and the
		// counter reset again.
		boolean rated = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
			rated = pref.getBoolean("rated", false);
			if (!rated) {
				int launch = pref.getInt("launched", 1);
				if (launch > 10) {
					boolean show = false;
					if (isResumed) {
						show = true;
						if (dlg == null || !dlg.isShowing()) {

							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setTitle("Rate Us").setMessage(
									"Thanks for using our Application. \n"
											+ "Please Consider Rating Us.")
									.setCancelable(true)
									.setPositiveButton("Rate 5 Star",new MainUpdateClickListener(this)).setNegativeButton(
													"No Thanks!!",
													new FinishAppClickListener(this));
							builder.setCancelable(true);
							dlg = builder.create();
							dlg.show();
						}
					}
					if (show) {
						// Resetting to 1 means the prompt returns only after about ten more
						// launches.
						pref.edit().putInt("launched", 1).commit();
						return true;
					}
				}

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Posts to the UI thread so worker threads can call it.
	 */
	final void hideProgressImage() {
		runOnUiThread(new HideMainImageRunnable(this));
	}

	final void clearRefreshAnimation() {
		runOnUiThread(new ClearRefreshAnimRunnable(this));

	}

	/**
	 * Resolves a view id from its resource name at run time. A result of 0 means no such id, and
	 * the view is then left alone.
	 */
	private void resetGalleryItem(String id) {

		int resID = getResources().getIdentifier(id, "id", getPackageName());
		if (resID > 0) {
			View item = findViewById(resID);
			if (item != null) {
				if (item instanceof ImageView) {
					((ImageView) item)
							.setImageResource(R.drawable.normal_item);
				}
			}
		}
	}

	/**
	 * Makes views gallery_item0 to gallery_item(count-1) visible. Names with no matching id are
	 * skipped.
	 */
	static void showGalleryItems(MainActivity activity, int count) {
		for (int i = 0; i < count; i++) {
			int resID = activity.getResources().getIdentifier("gallery_item" + i, "id", activity.getPackageName());
			if (resID > 0) {
				View item = activity.findViewById(resID);
				if (item != null) {
					item.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Retry goes to RetryClickListener and Cancel to FinishAppClickListener. It is skipped while
	 * another dlg is showing or the activity is paused.
	 */
	static void showRetryDialog(MainActivity activity, String title, String message) {
		if (activity.isResumed && (activity.dlg == null || !activity.dlg.isShowing())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new RetryClickListener(activity))
					.setNegativeButton("Cancel", new FinishAppClickListener(activity));
			builder.setCancelable(true);
			activity.dlg = builder.create();
			activity.dlg.show();
		}
	}

	/**
	 * The checkbox listener receives the offered version so it can be ignored. refreshData
	 * compares later offers against "version_ignored".
	 */
	static void showUpdateDialog(MainActivity activity, int version) {
		if (activity.isResumed && (activity.updateDialog == null || !activity.updateDialog.isShowing())) {
			View view = View.inflate(activity, R.layout.update_checkbox, null);
			CheckBox box = (CheckBox) view.findViewById(R.id.alert_checkbox);
			box.setOnCheckedChangeListener(new IgnoreVersionCheckListener(activity, version));
			box.setText("Dont ask me until the next update.");
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Update Available");
			builder.setMessage("Please Update the app to get the Best Cricket Match Experience").setView(view)
					.setPositiveButton("Update", new OpenUpdateClickListener(activity))
					.setNegativeButton("Not Now", new DismissUpdateClickListener(activity));
			activity.updateDialog = builder.create();
			activity.updateDialog.show();
		}
	}

	/**
	 * Static form of hideProgressImage for callers that hold only the activity.
	 */
	static void hideProgressImage(MainActivity activity) {
		activity.runOnUiThread(new HideMainImageRunnable(activity));
	}

	static void clearLastMeta(MainActivity activity) {
		activity.lastMeta = null;
	}

	/**
	 * The presence of key "a" switches the extra player ad on or off, and "refresh" is returned as
	 * the wait. Unparsable input leaves the ad flag unchanged and returns the default.
	 */
	private long applyConfig(String string) {
		try {
			JSONObject root = new JSONObject(string);
			if (root.has("a")) {
				AppUtils.setExtraPlayerAd(this, true);
			} else {
				AppUtils.setExtraPlayerAd(this, false);
			}
			if (root.has("refresh")) {
				return root.getLong("refresh");
			}

		} catch (Exception e) {

		}
		return 10 * 60 * 1000000;
	}

	/**
	 * Download data from specified URL and update data to user UI.
	 * 
	 * @return how long to wait before trying again.
	 */
	public final long refreshData() {
		// Default wait, matching applyConfig's fallback, kept when every step below fails.
		long sec = 10 * 60 * 1000000;
		int zMode0 = 0;

		String meta = null;
		String data = null;
		// Set only when the downloaded links were loaded and cached
		String loaded = null;
		try {
			// Download data from meta url.
			meta = HttpCache.fetchString(metaUrl);
			sec = applyConfig(meta);
			// The version offer and zMode are read only once per activity instance, not on every
			// poll.
			if (!versionFetched) {
				versionFetched = true;
				try {
					int version = getPackageManager().getPackageInfo(
							getPackageName(), 0).versionCode;
					JSONObject root = new JSONObject(meta);
					if (root.has("v")) {
						int remoteVersion = root.getInt("v");
						if (remoteVersion > version) {
							// The dialog is skipped only when the remote version equals the one
							// the user chose to ignore. For example, with installed 5, remote 7
							// and ignored 7 there is no dialog; with ignored 6 the dialog is
							// shown.
							boolean skip = true;
							if (remoteVersion != getSharedPreferences("pref", MODE_PRIVATE)
									.getInt("version_ignored", 0)) {
								skip = false;
							}
							if (!skip) {
								runOnUiThread(new ShowUpdateDialogRunnable(this,
										remoteVersion));
							}
						}
					}
					if (root.has("z")) {
						zMode0 = root.getInt("z");
					} else {
						zMode0 = 0;
					}
					// zMode is written to prefs only when it differs from the stored value.
					zMode = zMode0;
					SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
					int old = pref.getInt("z_mode", 0);
					if (old != zMode0) {
						pref.edit().putInt("z_mode", zMode0).commit();
					}
				} catch (Exception e) {

				}
			}

			// Check is there anything new.
			boolean needExit = false;
			// Skips the download only when meta matches lastMeta, ignoring case, and the direct
			// list already has items. Right after launch the list is empty, so data is fetched
			// even if the meta is unchanged.
			if (meta != null && lastMeta != null
					&& meta.equalsIgnoreCase(lastMeta)) {
				if (directLinkAdapter.getAllCount() > 0) {
					needExit = true;
				}
			}
			if (!needExit) {
				// Fallback chain: primary data, then backup meta with backup data, then the
				// dynamic source if the direct list is still empty.
				data = HttpCache.fetchString(dataUrl);
				if (data == null) {
					// meta is replaced by the backup meta, so that is what gets stored as lastMeta
					// if this path loads.
					meta = HttpCache.fetchString(backupMetaUrl);
					sec = applyConfig(meta);
					if (meta != null && lastMeta != null
							&& meta.equalsIgnoreCase(lastMeta)) {
						if (directLinkAdapter.getAllCount() > 0) {
							needExit = true;
						}
					}

					if (!needExit) {
						data = HttpCache.fetchString(backupDataUrl);
					}
					if (data == null) {

						if (directLinkAdapter.getAllCount() <= 0) {
							try {
								// dynamicUrl returns another URL as text, which is trimmed and
								// then fetched. A null reply throws at trim, the throw is caught,
								// and data stays null.
								String str = HttpCache
										.fetchString(dynamicUrl);
								str = str.trim();
								data = HttpCache.fetchString(str);
							} catch (Exception e) {
							}
						}
					}

				}
				if (data != null) {
					// lastMeta and the cache change only after a successful parse, so a failed
					// load is retried on the next poll. The cache is keyed by dataUrl even when
					// the data came from a backup.
					if (loadLinks(data)) {
						HttpCache.writeCache(this, data, dataUrl);
						loaded = data;
						lastMeta = meta;
						getSharedPreferences("pref", MODE_PRIVATE).edit()
								.putString("meta", meta).commit();
						try {
							JSONObject root = new JSONObject(data);
							JSONObject dObject = null;
							if (root.has("m")) {
								dObject = root.getJSONObject("m");
								DialogInfo info = new DialogInfo();
								info.parse(dObject);
								int id = AppUtils.getDialogId(this);
								// The "m" dialog is shown when it is dismissable or its id is
								// newer than the stored dialog id.
								if (info.isDismissable() || info.getId() > id) {
									runOnUiThread(new ShowInfoDialogRunnable(
											this, info));
								}
							}
						} catch (Exception e) {

						}
					}
				}
			}
		} catch (Exception e) {

		}
		// Runs the empty-data check only when nothing was loaded and the direct list is empty. An
		// unchanged meta with a filled list just hides the progress image.
		if (loaded == null && directLinkAdapter.getAllCount() <= 0) {
			runOnUiThread(new EmptyDataCheckRunnable(this));
		} else {
			hideProgressImage();
		}

		return sec;
	}

	/**
	 * Keeps at most one live poll thread and starts a new one only after the previous one has
	 * ended or been cancelled.
	 */
	private void startPolling() {
		DataFetchThread task = this.pollThread;
		if (task == null || !task.isAlive()) {
			task = new DataFetchThread(this);
			this.pollThread = task;
			task.start();
		}

	}

	/**
	 * Returns true if a loader was already running, and false if a new one was started.
	 */
	private boolean startFetch() {
		boolean result = false;
		Thread task = this.loadThread;
		if (task == null || !task.isAlive()) {
			task = new ListLoaderThread(this);
			this.loadThread = task;
			task.start();
		} else {
			result = true;
		}
		return result;
	}

	protected final void hideMatchProgress() {
		runOnUiThread(new MatchHideProgressRunnable(this));
	}

	/**
	 * Once "rated" is true, onKeyDown no longer prompts and onCreate stops counting launches.
	 */
	protected final void markRated() {
		getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean("rated", true)
				.commit();
	}

	@Override
	public void onClick(View view) {
		// Ids not matched below are passed to selectTab as tab ids.
		switch (view.getId()) {
		case R.id.points_table_button:
			Intent pointsIntent = new Intent();
			pointsIntent.setClass(getBaseContext(), PointsTable.class);
			startActivity(pointsIntent);
			break;
		case R.id.ipl_button:
			Intent iplIntent = new Intent();
			iplIntent.setClass(this, IPLActivity.class);
			startActivity(iplIntent);
			break;
		case R.id.matches_button:
			Intent matchesIntent = new Intent();
			// Passes the two URLs decoded in onCreate to MatchesList.
			matchesIntent.putExtra("data", matchesDataUrl);
			matchesIntent.putExtra("finish", matchesFinishUrl);
			matchesIntent.setClass(getBaseContext(), MatchesList.class);
			startActivity(matchesIntent);
			break;
		case R.id.news_button:
			Intent i = new Intent();
			// The news screen receives zMode and a fixed RSS feed address.
			i.putExtra("z_mode", zMode);
			i.putExtra("link", "http://www.espncricinfo.com/rss/content/story/feeds/0.xml");
			i.setClass(getBaseContext(), NewsListActivity.class);
			startActivity(i);
			break;
		case R.id.schedule_button:
			Intent in = new Intent();
			in.setClass(getBaseContext(), ScheduleActivity.class);
			startActivity(in);
			break;
		case R.id.highlights_button:
			Intent highlights = new Intent();
			highlights.setClass(getBaseContext(),
					HighlightsListActivity.class);
			startActivity(highlights);
			break;
			
		case R.id.action_bar_button:
			openOptionsMenu();
			break;
		case R.id.action_bar_refresh:
			startFetch();
			break;
		default:
			selectTab(view.getId());
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		runOnUiThread(new ShowMainImageRunnable(this));
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		// Restored from prefs so the news button has a value before refreshData runs.
		zMode = pref.getInt("z_mode", 0);

		// Decoded once here and used only by the matches button.
		matchesDataUrl = ConnectionQuality
				.decode("6d786c2f466b69646c2e656573642f6f6c6369327674656e2e6578726d2e6c633f6976726163722f3d2f313a3270337434743568");
		matchesFinishUrl = ConnectionQuality
				.decode("6b642f2e78656d646c6f466369326c74656e73652f72662e69636e6969727363682f652f643a2e7078746d746c68");

		LiveMatchGallery gallery = (LiveMatchGallery) findViewById(R.id.live_match_gallery);
		adapter = new GalleryMatchAdapter(this);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(new MatchItemClickListener(this));

		// Primary, backup and dynamic endpoints used by refreshData, read from string resources.
		metaUrl = ConnectionQuality.decode(getString(R.string.gappmeta1));
		dataUrl = ConnectionQuality.decode(getString(R.string.gappdata1));
		backupMetaUrl = ConnectionQuality
				.decode(getString(R.string.gappmeta2));
		backupDataUrl = ConnectionQuality.decode(getString(R.string.gappdata2));
		dynamicUrl = ConnectionQuality
				.decode(getString(R.string.gappdatadynamic));
		// Restoring lastMeta lets refreshData skip a download whose meta is unchanged once the
		// list has items.
		lastMeta = getSharedPreferences("pref", MODE_PRIVATE).getString("meta", null);

		ListView caricList = (ListView) findViewById(R.id.direct_link_list);
		ListView mobList = (ListView) findViewById(R.id.flash_link_list);
		directLinkAdapter = new MatchListAdapter(this);
		caricList.setAdapter(directLinkAdapter);
		flashLinkAdapter = new MatchListAdapter(this);
		mobList.setAdapter(flashLinkAdapter);
		mobList.setOnItemClickListener(this);
		caricList.setOnItemClickListener(this);
		((TextView) findViewById(R.id.search_element)).addTextChangedListener(this);
		// Must precede selectTab so the highlights branch does not fetch here. onResume fetches
		// right after.
		currentTab = 3;
		selectTab(R.id.tab_hightlights);
		boolean rated = pref.getBoolean("rated", false);
		if (!rated) {
			// While unrated, each onCreate adds one to "launched", which defaults to 1, so the
			// first launch stores 2. The bound stops the count from growing toward the int limit.
			int launch = pref.getInt("launched", 1);
			launch++;
			if (launch < 2146483647) {
				pref.edit().putInt("launched", launch).commit();
			}
		}

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		// Cleared before the pause so dialogs posted by worker threads are not built while paused.
		isResumed = false;
		super.onPause();
		DataFetchThread task = pollThread;
		if (task != null) {
			if (task.isAlive()) {
				// Stops polling while in the background. onResume starts a fresh thread.
				task.cancel();
			}
		}
	}

	@Override
	protected void onResume() {
		isResumed = true;
		super.onResume();
		startPolling();

		startFetch();
	}

	@Override
	public void onItemClick(AdapterView host, View v, int p, long id) {
		try {
			Adapter adapter = host.getAdapter();
			MatchInfo info = (MatchInfo) adapter.getItem(p);
			if (host.getAdapter() == directLinkAdapter) {
				if (info.getLink().startsWith("rtsp")) {
					if (!info.isFinished()) {
						Intent streamIntent = new Intent();

						streamIntent.setClass(getBaseContext(),
								PlayerActivity.class);
						streamIntent.putExtra("data", info);
						startActivity(streamIntent);

						return;
					}
				}
				Intent streamIntent = new Intent();

				streamIntent.setClass(getBaseContext(), VideoViewDemo.class);
				streamIntent.putExtra("data", info);
				startActivity(streamIntent);
			} else {
				Intent ustreamIntent = new Intent();
				ustreamIntent.setClass(getBaseContext(), FlashPlayer.class);
				ustreamIntent.putExtra("match_name", info.getLink());
				startActivity(ustreamIntent);
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence str, int start, int before,
			int count) {

		// Search text filters only the direct-link list.
		directLinkAdapter.getFilter().filter(str);
	}

	@Override
	public void afterTextChanged(Editable src) {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try{
			String resName = "gallery_item" + position;
			int resID = getResources().getIdentifier(resName, "id", getPackageName());
			if (resID > 0) {
				if (position - 1 >= 0)
				{
					resetGalleryItem("gallery_item" + (position - 1));
				}
				if (position + 1 < 8)
				{
					resetGalleryItem("gallery_item" + (position + 1));
				}
				View item = findViewById(resID);
				if (item != null) {
					if (item instanceof ImageView) {
						((ImageView) item).setImageResource(R.drawable.selected_item);
					}
				}
			}
		}catch (Exception e) {
			 e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
