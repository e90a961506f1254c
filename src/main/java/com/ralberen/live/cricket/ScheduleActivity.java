package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.adwix.crickett20.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralberen.live.cricket.adapters.MonthAdapter;
import com.ralberen.live.cricket.adapters.ScheduleAdapter;
import com.ralberen.live.cricket.model.MonthHeader;

import java.util.ArrayList;

/**
 * Pull-to-refresh schedule with day headers; tapping the month label opens a dialog that jumps to
 * a month.
 */
public class ScheduleActivity extends Activity implements View.OnClickListener {

	ScheduleAdapter scheduleAdapter;
	PullToRefreshListView scheduleList;
	Thread fetchThread;
	int selectedMonth;
	/**
	 * Change marker page, compared against lastSchedule.
	 */
	String sourceUrl;
	/**
	 * Schedule JSON, also the cache key.
	 */
	String altSourceUrl;
	String lastSchedule;
	AlertDialog errorDialog;
	boolean resumed;
	private MonthAdapter monthAdapter;

	/**
	 * Returns the body, or null on any failure.
	 */
	static String fetchPage(String url) {
		// Both this screen and HighlightsListActivity fetch pages through the same call.
		return HighlightsListActivity.fetchUrl(url);
	}

	// Shows a retry/exit dialog, only while the screen is in front and no dialog is up
	static void showErrorDialog(ScheduleActivity activity, String title, String message) {

		// Nothing is shown while paused, and at most one error dialog is on screen. A failure
		// while one is up is dropped.
		if (activity.resumed
				&& ((activity.errorDialog == null) || !activity.errorDialog.isShowing())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Not cancelable, so the user must pick Retry or Exit.
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new ScheduleRetryClickListener(activity))
					.setNegativeButton("Exit", new ScheduleExitClickListener(activity));

			activity.errorDialog = builder.create();
			activity.errorDialog.show();
		}
	}

	public final void showSchedule(ArrayList matches) {
		runOnUiThread(new ScheduleListUpdater(this, matches));
	}

	/**
	 * Feeds the month dialog and labels the list with its first month.
	 */
	public final void setSchedule(ArrayList months) {
		// The month adapter is changed on the calling thread. Only the label update is posted to
		// the UI thread.
		monthAdapter.setMonths(months);
		// An empty month list leaves the label unchanged.
		if (months.size() > 0)
			showTitle(((MonthHeader) months.get(0)).getName());
	}

	/**
	 * Ends the pull and hides the progress view.
	 */
	public final void endRefresh() {
		runOnUiThread(new ScheduleRefreshCompleteTask(this));
	}

	/**
	 * Shows the load error dialog when nothing is listed.
	 */
	public final void showLoadError() {
		runOnUiThread(new ScheduleErrorTask(this));
	}

	public final void showTitle(String month) {
		runOnUiThread(new ScheduleMonthTask(this, month));
	}

	/**
	 * The month label opens the month dialog.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.schedule_month:
			// selectedMonth marks the current choice. The listener gets the month adapter to map
			// the tapped row.
			new AlertDialog.Builder(this).setTitle("Select Month")
					.setSingleChoiceItems(monthAdapter, selectedMonth,
							new ScheduleItemClickListener(this, monthAdapter)).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.activity_schedule);

		sourceUrl = getString(R.string.schedule_source_url);
		altSourceUrl = getString(R.string.schedule_alt_source_url);
		// Read before the loader starts, so the fetched marker page can be compared against the
		// stored one.
		lastSchedule = getSharedPreferences("pref", MODE_PRIVATE).getString("last_schedule", "");

		scheduleList = (PullToRefreshListView) findViewById(R.id.schedule_list);
		scheduleAdapter = new ScheduleAdapter(this);
		scheduleList.setAdapter(scheduleAdapter);
		scheduleList.setOnRefreshListener(new ScheduleRefreshListener(this));
		// Created before the fetch thread starts, since setSchedule uses it.
		monthAdapter = new MonthAdapter(this);

		// Set before the first fetch so an early failure can still show its dialog.
		resumed = true;

		fetchThread = new ScheduleLoadThread(this);
		fetchThread.start();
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
