package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.adwix.crickett20.R;
import com.ralberen.tv.shows.videos.stream.UrlCallback;
import com.ralberen.tv.shows.videos.stream.UrlFetchThread;
import com.ralberen.tv.shows.videos.view.ConnectionQuality;

/**
 * Plays the YouTube video given by the "video_id" extra in a VideoView, from the stream URLs that
 * get_video_info lists, in the quality chosen in the quality panel.
 */
public class YoutubePlayer extends Activity implements UrlCallback {

	/**
	 * Null until set. chooseQuality only sets the video up again once this holds URLs.
	 */
	String[] videoUrls;
	private String videoId;
	private boolean resumed;
	private AlertDialog errorDialog;

	final void showStatus(int resId) {
		runOnUiThread(new ProgressTextUpdater(this, resId));
	}

	final void hideProgress() {
		runOnUiThread(new HideProgressRunnable(this));
	}

	final void showErrorDialog(String title, String message) {
		// At most one error dialog at a time, and none while paused.
		if (resumed && (errorDialog == null || !errorDialog.isShowing())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title).setMessage(message).setCancelable(false)
					.setPositiveButton("Retry", new PlayerRetryClickListener(this))
					.setNegativeButton("Cancel", new PlayerDismissClickListener(this));
			errorDialog = builder.create();
			errorDialog.show();
		}
	}

	final void loadVideo() {
		runOnUiThread(new ShowProgressRunnable(this));
		new UrlFetchThread(videoId, this).start();
	}

	/**
	 * This may be called from the fetch thread, so the views are touched only through
	 * runOnUiThread.
	 */
	public void onUrlsResolved(String[] urls) {
		runOnUiThread(new VideoSetupRunnable(this, urls));
	}

	public void onFailure() {
		if (NetworkCache.isNetworkAvailable(this))
			runOnUiThread(new PlayerErrorRunnable(this));
		else
			runOnUiThread(new PlayerNoNetworkRunnable(this));
	}

	/**
	 * Marks the button of the current quality.
	 */
	final void updateQualityButtons() {
		// 0 means high; any other stored value counts as low.
		boolean isHigh = ConnectionQuality.getQuality() == 0;
		findViewById(R.id.quality_high).setSelected(isHigh);
		findViewById(R.id.quality_low).setSelected(!isHigh);
	}

	/**
	 * The "Quality" button opens the quality panel.
	 */
	public void showQuality(View view) {
		findViewById(R.id.video_quality).setVisibility(View.VISIBLE);
	}

	/**
	 * A quality button stores its quality, closes the panel and sets the video up again.
	 */
	public void chooseQuality(View view) {
		// Any view other than quality_high stores 1, which is low.
		ConnectionQuality.setQuality(view.getId() == R.id.quality_high ? 0 : 1);
		runOnUiThread(new HideQualityRunnable(this));
		// Before the URLs arrive, the choice is only stored.
		if (videoUrls != null)
			runOnUiThread(new VideoSetupRunnable(this, videoUrls));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_player_layout);
		videoId = getIntent().getStringExtra("video_id");
		updateQualityButtons();
		// The fetch starts only in onCreate, so a resume does not fetch again.
		loadVideo();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While resumed is false, showErrorDialog shows nothing.
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}
}
