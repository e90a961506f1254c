package com.ralberen.live.cricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.adwix.crickett20.R;

/**
 * Plays a direct stream in a VideoView: the link of the MatchInfo in the "data" extra, or the
 * String in the "tv_path" extra, with the ad holder shown when "isShowAd" is set.
 */
public class VideoViewDemo extends Activity
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private String videoUrl;
    private boolean resumed;
    private AlertDialog errorDialog;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_view_demo);
        MatchInfo info = (MatchInfo) getIntent().getSerializableExtra("data");
        // The MatchInfo link wins when both extras are present. With neither extra, videoUrl is
        // null.
        videoUrl = info != null ? info.getLink() : getIntent().getStringExtra("tv_path");
        if (getIntent().getBooleanExtra("isShowAd", false)) {
            findViewById(R.id.in_mobi_adHolder).setVisibility(View.VISIBLE);
        }
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
    }

    @Override
    protected void onPause() {
        // While resumed is false, showErrorDialog shows nothing, so no dialog opens on a paused
        // screen.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Every resume sets the URI again, so returning to the screen prepares the stream from
        // scratch.
        startPlayback();
    }

    /**
     * Shows the progress, then sets the URI again and starts, so the stream prepares afresh.
     */
    final void startPlayback() {
        // On the UI thread runOnUiThread runs the task at once, so the progress shows before the
        // URI is set.
        runOnUiThread(new VideoShowProgressTask(this));
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    final void hideProgress() {
        runOnUiThread(new VideoHideProgressTask(this));
    }

    /**
     * Shows a Retry / Cancel dialog, only while resumed and when none is already on screen.
     */
    final void showErrorDialog(final String title, final String message) {
        // At most one error dialog is on screen at a time, and none while paused.
        if (resumed && (errorDialog == null || !errorDialog.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the user must pick Retry or Cancel.
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Retry", new VideoRetryClickListener(this))
                    .setNegativeButton("Cancel", new VideoExitClickListener(this));
            errorDialog = builder.create();
            errorDialog.show();
        }
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaplayer) {
        runOnUiThread(new VideoHideProgressTask(this));
    }

    @Override
    public final boolean onError(final MediaPlayer mediaplayer, final int what, final int extra) {
        // The task is picked from connectivity at the moment of the error.
        if (NetworkCache.isNetworkAvailable(this))
            runOnUiThread(new VideoPlayErrorTask(this));
        else
            runOnUiThread(new VideoNoNetworkTask(this));
        // Returning true marks the error handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
