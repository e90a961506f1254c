/*
 * Screen showing the points table. onCreate sets the primary url and the adapter, then fetchPoints
 * starts a PointsFetchTask thread that downloads the text and calls parseStandings, which builds
 * rows and posts them through PointsTableRefresher on the UI thread. Failures come back as a
 * Retry/Cancel dialog using PointsRetryClickListener and FinishClickListener. The resumed flag,
 * set in onCreate and onResume and cleared in onPause, keeps dialogs from opening while the screen
 * is not in front, and errorDialog blocks a second dialog while one is showing.
 */
package com.ralberen.live.cricket.ipl;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.adwix.crickett20.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsTable extends Activity {

	PointsTableAdapter adapter;
	/**
	 * The error dialog last shown; null before the first one and after clearErrorDialog.
	 */
	AlertDialog errorDialog;
	String pointsUrl;
	boolean resumed;

	final void fetchPoints() {

		// Each call starts a new thread, so parseStandings runs off the UI thread.
		new Thread(new PointsFetchTask(this)).start();
	}

	// Shows a retry/cancel dialog, only while the screen is in front and no dialog is up
	static void showErrorDialog(PointsTable table, String title, String message) {

		if (table.resumed
				&& ((table.errorDialog == null) || !table.errorDialog.isShowing())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(table);
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new PointsRetryClickListener(table))
					.setNegativeButton("Cancel", new FinishClickListener(table));

			builder.setCancelable(false);
			table.errorDialog = builder.create();
			table.errorDialog.show();
		}
	}

	/**
	 * Drops the stored dialog so the next failure can open a new dialog even if the old one has
	 * not yet reported that it stopped showing.
	 */
	static void clearErrorDialog(PointsTable table) {
		table.errorDialog = null;
	}

	/**
	 * The visibility change is posted through runOnUiThread; nothing happens if the layout has no
	 * progressBar1 view.
	 */
	public final void setProgressVisibility(int vis) {

		final View progressView = findViewById(R.id.progressBar1);

		if (progressView != null)
			runOnUiThread(new ViewVisibilityRunnable(this, progressView, vis));
	}

	/**
	 * Expects a JSON array whose first object holds a "d" array of rows with string fields r, t,
	 * m, n, p, w and l; a malformed top level throws to the caller, while a bad row is logged and
	 * skipped.
	 */
	final protected void parseStandings(String result) throws JSONException {

		JSONArray jsonArray = new JSONArray(result);
		JSONObject obj = jsonArray.getJSONObject(0);
		ArrayList arrayList = new ArrayList();

		JSONArray rows = obj.getJSONArray("d");

		for (int i = 0; i < rows.length(); i++) {

			JSONObject jsonobject;

			try {

				String r, t, m, n, p, w, l;

				jsonobject = rows.getJSONObject(i);

				r = jsonobject.getString("r");
				t = jsonobject.getString("t");
				m = jsonobject.getString("m");
				n = jsonobject.getString("n");
				p = jsonobject.getString("p");
				w = jsonobject.getString("w");
				l = jsonobject.getString("l");

				arrayList.add(new PointsTableRow(r, t, m, n, p, w, l));

			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		// Posted to the UI thread only after the loop, so the adapter receives the finished list
		// in one step.
		runOnUiThread(new PointsTableRefresher(this, arrayList));
	}

	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.activity_points_table);

		pointsUrl = "http://points-primary.example/ipl_t20/points_table.txt";

		ListView listView = (ListView) findViewById(R.id.points_table_list);
		adapter = new PointsTableAdapter(this);
		listView.setAdapter(adapter);

		// Set before fetchPoints so an early failure can already show its dialog.
		resumed = true;

		fetchPoints();
	}

	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	protected void onResume() {
		super.onResume();
		resumed = true;
	}
}
