/*
 * Retry button handler for the player error dialog. It dismisses the dialog, points the video view
 * at the current video's link again, and starts playback.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.VideoView;

import com.adwix.crickett20.R;

final class PlayerRetryListener implements DialogInterface.OnClickListener {
    final PlayerActivity activity;

    PlayerRetryListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        VideoView videoview = (VideoView) activity.findViewById(R.id.player);
        // Setting the URI again makes the view reload the stream instead of resuming the failed
        // one.
        videoview.setVideoURI(Uri.parse(activity.video.getLink()));
        videoview.start();
    }
}
