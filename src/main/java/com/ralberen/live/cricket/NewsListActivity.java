package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.adwix.crickett20.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralberen.live.cricket.adapters.NewsAdapter;
import com.ralberen.live.cricket.model.NewsItem;

import java.util.ArrayList;

/**
 * Pull-to-refresh list of the RSS items at the "link" extra; a row opens the story in
 * NewsDisplayActivity.
 */
public class NewsListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	NewsAdapter newsAdapter;
	PullToRefreshListView newsList;
	Thread fetchThread;
	String link;
	/**
	 * Tried when the primary link fails; no starter sends one, so it stays null.
	 */
	String secondaryLink;
	AlertDialog errorDialog;
	boolean resumed;

	// Shows a retry/exit dialog, only while the screen is in front and no dialog is up
	static void showErrorDialog(NewsListActivity activity, String title, String message) {

		// Nothing is shown while paused, and at most one error dialog is on screen. A failure
		// while one is up is dropped.
		if (activity.resumed
				&& ((activity.errorDialog == null) || !activity.errorDialog.isShowing())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Not cancelable, so the user must pick Retry or Exit.
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new NewsRetryListener(activity))
					.setNegativeButton("Exit", new NewsExitListener(activity));

			activity.errorDialog = builder.create();
			activity.errorDialog.show();
		}
	}

	public final void showNews(ArrayList news) {
		// Posted to the UI thread, so this may be called from the loader thread.
		runOnUiThread(new NewsAdapterUpdater(this, news));
	}

	/**
	 * Hides the progress bar after a load.
	 */
	public final void hideLoading() {
		runOnUiThread(new NewsHideProgressTask(this));
	}

	/**
	 * Shows the load error dialog.
	 */
	public final void showLoadError() {
		runOnUiThread(new NewsErrorTask(this));
	}

	/**
	 * Ends the pull.
	 */
	public final void endRefresh() {
		runOnUiThread(new NewsRefreshCompleteTask(this));
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.activity_news_list);

		// A missing extra leaves link null for the loader.
		link = getIntent().getStringExtra("link");

		newsList = (PullToRefreshListView) findViewById(R.id.news_list);
		newsAdapter = new NewsAdapter(this);
		newsList.setAdapter(newsAdapter);
		newsList.setOnRefreshListener(new NewsRefreshListener(this));
		newsList.setOnItemClickListener(this);

		// Set before the first fetch so an early failure can still show its dialog.
		resumed = true;

		fetchThread = new NewsLoaderThread(this);
		fetchThread.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position counts the list's pull header, which getItemAtPosition skips.
		NewsItem newsItem = (NewsItem) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.setClass(getBaseContext(), NewsDisplayActivity.class);
		// Sent as a Serializable extra under the key NewsDisplayActivity reads.
		intent.putExtra("selected_news", newsItem);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so a failing load shows no dialog while the screen is not in front.
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}
}
