/*
 * Stream player screen. onCreate reads the MatchInfo and wires the prepared and error listeners.
 * Each onResume sets the URI and starts again, so returning to the screen reloads the stream. The
 * resumed flag lets the error dialog be built only while the screen is in front.
 */
package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.adwix.crickett20.R;

/**
 * Plays the rtsp link of the MatchInfo passed in the "data" extra in a VideoView.
 */
public class PlayerActivity extends Activity {
    MatchInfo video;
    /**
     * False until the first onResume, so an error before then shows no dialog.
     */
    private boolean resumed;
    /**
     * Kept so a second error while one dialog is showing adds no other.
     */
    private AlertDialog errorDialog;

    /**
     * Shows a Retry / Cancel dialog, only while resumed and when none is already on screen.
     */
    final void showErrorDialog(final String title, final String message) {
        if (resumed && (errorDialog == null || !errorDialog.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Retry", new PlayerRetryListener(this))
                    .setNegativeButton("Cancel", new PlayerExitListener(this));
            errorDialog = builder.create();
            errorDialog.show();
        }
    }

    final void hideProgress() {
        // Posted to the UI thread, so callbacks on other threads can call it.
        runOnUiThread(new PlayerHideProgressTask(this));
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player);
        // A missing extra leaves video null, and onResume then throws on getLink.
        video = (MatchInfo) getIntent().getSerializableExtra("data");
        VideoView videoView = (VideoView) findViewById(R.id.player);
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        VideoView videoView = (VideoView) findViewById(R.id.player);
        videoView.setVideoURI(Uri.parse(video.getLink()));
        videoView.start();
    }
}
