/*
 * Plays a stream URL, taken from the "data" extra, in a VideoView. The resumed flag, set in
 * onResume and cleared in onPause, keeps error dialogs from opening while the activity is not in
 * front. A dim-screen wake lock is created once in onCreate, acquired on each resume and released
 * on each pause. Progress and ad changes are posted through runOnUiThread with small Runnable
 * classes, and prepare and error callbacks go to listener objects.
 */
package com.ralberen.livetv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.VideoView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.NetworkCache;

public class PlayerActivity extends Activity {
    private AlertDialog errorDialog;
    String playbackUrl;
    private boolean showAd;
    private PowerManager.WakeLock wakeLock;
    private boolean resumed;

    /**
     * Displays an error dialog on screen based on title and message provided
     *
     * @param title   Title of error dialog
     * @param message Message to be shown inside dialog
     */
    final void showErrorDialog(String title, String message) {
        // One dialog at a time: a second call is ignored while one is showing or the activity is
        // paused.
        if (resumed && (errorDialog == null || !errorDialog.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Retry", new RetryClickListener(this))
                    .setNegativeButton("Cancel", new ExitClickListener(this));
            // This later call wins, so the dialog can be dismissed with back despite the earlier
            // setCancelable(false).
            builder.setCancelable(true);
            errorDialog = builder.create();
            errorDialog.show();
        }
    }

    protected final void hideProgress() {
        runOnUiThread(new HidePlayerProgressRunnable(this));
    }

    protected final void showProgress() {
        runOnUiThread(new ShowProgressRunnable(this));
    }

    @Override

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tv_activity_player);
        playbackUrl = getIntent().getStringExtra("data");
        showAd = getIntent().getBooleanExtra("isShowAd", false);
        // The ad holder is shown only when the caller asked for ads and it is not already visible.
        if (showAd) {
            View view = findViewById(R.id.in_mobi_adHolder);
            if (view != null && view.getVisibility() != View.VISIBLE) {
                runOnUiThread(new ShowAdRunnable(this));
            }
        }
        VideoView videoView = (VideoView) findViewById(R.id.player);
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // ON_AFTER_RELEASE keeps the screen on a little after release. A failure here leaves
            // wakeLock null, and both lifecycle methods check for null.
            wakeLock = powerManager.newWakeLock(
                    (PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_DIM_WAKE_LOCK), "Player");
        } catch (Exception e) {

        }
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
    }

    @Override
    protected void onPause() {
        // Cleared before anything else so dialogs cannot open while pausing.
        resumed = false;
        super.onPause();
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        showProgress();
        VideoView videoView = (VideoView) findViewById(R.id.player);
        // The URI is set again on every resume, so playback restarts from the stream source after
        // a pause.
        videoView.setVideoURI(Uri.parse(playbackUrl));
        if (NetworkCache.isNetworkAvailable(this)) {
            // Start playing
            videoView.start();
        } else {
            showErrorDialog("No Network", "Please check your network and retry");
        }
        // Acquired only when not already held, matching the release in onPause.
        try {
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } catch (Exception e) {

        }
    }
}
