package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.adwix.crickett20.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralberen.live.cricket.adapters.LiveMatchAdapter;

/**
 * Two pull-to-refresh lists, live and completed matches, each loaded from the XML URL in the
 * "data" and "finish" extras on its own thread.
 */
public class MatchesList extends Activity {

	LiveMatchAdapter liveAdapter;
	LiveMatchAdapter completedAdapter;
	PullToRefreshListView liveList;
	PullToRefreshListView completedList;
	/**
	 * True when live rows were on screen as the last live fetch started; the "no live matches"
	 * toast is shown only while it is false.
	 */
	boolean liveLoaded;
	AlertDialog errorDialog;
	boolean resumed;
	private String dataUrl;
	private String finishUrl;
	private LiveMatchesLoader liveLoader;
	private CompletedMatchesLoader completedLoader;

	// Shows a retry/cancel dialog for the live or the completed list, only while the screen is in
	// front and no dialog is up
	static void showErrorDialog(MatchesList list, String title, String message, boolean isLive) {

		// Nothing is shown while paused, and at most one error dialog is on screen. A failure
		// while one is up is dropped.
		if (list.resumed
				&& ((list.errorDialog == null) || !list.errorDialog.isShowing())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(list);
			// Not cancelable, so the user must pick Retry or Cancel. isLive tells each listener
			// which list to act on.
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new MatchesRetryClickListener(list, isLive))
					.setNegativeButton("Cancel", new HideLoaderClickListener(list, isLive));

			list.errorDialog = builder.create();
			list.errorDialog.show();
		}
	}

	/**
	 * Ends the pull on the completed list; called from the loader thread.
	 */
	static void endCompletedRefresh(MatchesList list) {
		// Posted because the list views may only be touched on the UI thread.
		list.runOnUiThread(new CompletedRefreshCompleteTask(list));
	}

	/**
	 * Hides the live loader; runs on the UI thread.
	 */
	static void hideLiveLoader(MatchesList list) {
		list.findViewById(R.id.live_match_loader_indicator).setVisibility(View.GONE);
	}

	/**
	 * Drops the dialog reference so the next failure can build a fresh dialog.
	 */
	static void clearErrorDialog(MatchesList list) {
		list.errorDialog = null;
	}

	/**
	 * Can be called from any thread because the change is posted to the UI thread.
	 */
	public final void setViewVisibility(int viewId, int vis) {
		runOnUiThread(new VisibilityTask(this, findViewById(viewId), vis));
	}

	/**
	 * Starts a live loader unless one is still running; false means nothing was started.
	 */
	final boolean startLiveFetch() {
		// isAlive keeps it to one loader per list. A Retry while one runs starts nothing.
		if (liveLoader != null && liveLoader.isAlive())
			return false;
		// Taken before the fetch, so rows from an earlier load count.
		liveLoaded = liveAdapter.getCount() > 0;
		liveLoader = new LiveMatchesLoader(this, dataUrl);
		liveLoader.start();
		return true;
	}

	/**
	 * Starts a completed loader unless one is still running; false means nothing was started.
	 */
	final boolean startCompletedFetch() {
		if (completedLoader != null && completedLoader.isAlive())
			return false;
		completedLoader = new CompletedMatchesLoader(this, finishUrl);
		completedLoader.start();
		return true;
	}

	/**
	 * Ends the pull on the live list.
	 */
	public final void endLiveRefresh() {
		runOnUiThread(new LiveRefreshCompleteTask(this));
	}

	/**
	 * Reports an empty live result.
	 */
	public final void reportNoLiveMatches() {
		runOnUiThread(new NoLiveMatchesTask(this));
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.activity_matches_list);

		// A missing extra leaves that URL null for its loader.
		dataUrl = getIntent().getStringExtra("data");
		finishUrl = getIntent().getStringExtra("finish");

		liveList = (PullToRefreshListView) findViewById(R.id.live_match_list);
		liveAdapter = new LiveMatchAdapter(this);
		liveList.setAdapter(liveAdapter);
		liveList.setOnRefreshListener(new MatchesRefreshListener(this));

		completedList = (PullToRefreshListView) findViewById(R.id.completed_match_list);
		completedAdapter = new LiveMatchAdapter(this);
		completedList.setAdapter(completedAdapter);
		completedList.setOnRefreshListener(new CompletedRefreshListener(this));

		// Set before the first fetch so an early failure can still show its dialog.
		resumed = true;

		// The two lists load on separate threads at the same time.
		startLiveFetch();
		startCompletedFetch();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so a failing loader shows no dialog while the screen is not in front.
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}
}
