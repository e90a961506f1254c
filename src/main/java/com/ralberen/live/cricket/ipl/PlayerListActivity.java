/*
 * Shows a list of players read from a JSON array at the URL passed in the "url" extra. onCreate
 * sets up the adapter with a default player bitmap and starts PlayerLoadTask on a new thread.
 * parsePlayers turns the array into Player objects and posts PlayerListUpdate to the UI thread.
 * resumed tracks whether the screen is paused, so error dialogs appear only while it is in front.
 */
package com.ralberen.live.cricket.ipl;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.image.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerListActivity extends Activity {
	AlertDialog errorDialog;
	PlayerListAdapter adapter;
	boolean resumed;
	String url;
    String secondUrl;
    

	// Shows the error dialog with retry and cancel buttons unless one is already visible.
	static void showErrorDialog(PlayerListActivity activity, String title, String message) {
		// Both setCancelable calls pass false, so the dialog closes only through Retry or Cancel.
		if (activity.resumed
				&& (activity.errorDialog == null || !activity.errorDialog.isShowing())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new RetryClickListener(activity))
					.setNegativeButton("Cancel", new CancelClickListener(activity));
			builder.setCancelable(false);
			activity.errorDialog = builder.create();
			activity.errorDialog.show();
		}
	}

	final void loadPlayers(String string) {
		new Thread(new PlayerLoadTask(this, string)).start();
	}

	/**
	 * Dropping the reference lets the next showErrorDialog build a fresh dialog.
	 */
	static void clearErrorDialog(PlayerListActivity activity) {
		activity.errorDialog = null;
	}

	/**
	 * Can be called from the load thread, because the change itself is posted to the UI thread; it
	 * does nothing when the layout has no progressBar1.
	 */
	public final void setProgressVisibility(int visibility) {
		View progress = findViewById(R.id.progressBar1);
		if (progress != null)
			runOnUiThread(new SetVisibilityTask(this, progress, visibility));
	}

	protected final void parsePlayers(String json) throws JSONException {
		JSONArray players = new JSONArray(json);
		ArrayList list = new ArrayList();
		// The bound is the length of the JSON text, not the array; optJSONObject gives null past
		// the array's end, so those passes add nothing. For example, 30 characters holding one
		// object make 29 empty passes.
		for (int i = 0; i < json.length(); i++) {
			JSONObject playerObject = players.optJSONObject(i);
			if (playerObject != null && playerObject.has("f")
					&& playerObject.has("l"))
            {
				// "f" and "l" are required; optString gives "" for a missing "i" or "t".
				list.add(new Player(playerObject.getString("f"), playerObject
						.getString("l"), playerObject.optString("i"),
						playerObject.optString("t")));
            }
		}
		runOnUiThread(new PlayerListUpdate(this, list));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_list);
		ListView list = (ListView) findViewById(R.id.player_list);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;
		Bitmap b = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_player);
		adapter = new PlayerListAdapter(this, density, b);
		list.setAdapter(adapter);
		url = getIntent().getStringExtra("url");
        secondUrl = getIntent().getStringExtra("url2");
        String second = getIntent().getStringExtra("text2");
        if (second != null) {
            TextView text = (TextView) findViewById(R.id.ipl_header_two);
            text.setText(second);
        }
		// resumed is set before the load starts, so a failure that happens before onResume can
		// still show its dialog.
		resumed = true;
		loadPlayers(url);
		View header = findViewById(R.id.player_list_header);
		String sHeader = getIntent().getStringExtra("player_list_header");
		AppUtils.setTextIfTextView(header, sHeader);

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
