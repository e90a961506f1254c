/*
 * Starts streaming in the YoutubePlayer's VideoView. The constructor stores the stream URLs on the
 * player. run shows a buffering status matching ConnectionQuality, picks a URL, and attaches a
 * media controller plus prepared and error listeners before starting playback. Those listeners
 * reach the player through this object. With no usable URL, the player's onFailure is called
 * instead.
 */
package com.ralberen.live.cricket;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.adwix.crickett20.R;
import com.ralberen.tv.shows.videos.view.ConnectionQuality;

final class VideoSetupRunnable implements Runnable {

    final YoutubePlayer player;

    public VideoSetupRunnable(YoutubePlayer player, String[] streams) {
        this.player = player;
        this.player.videoUrls = streams;
    }

    @Override
    public void run() {
        final VideoView videoView = (VideoView) player.findViewById(R.id.youtube_player);

        // Quality 0 counts as high; any other value selects the low stream.
        boolean isHigh = ConnectionQuality.getQuality() == 0;
        if (isHigh) {
            player.showStatus(R.string.buffering_high_video);
        } else {
            player.showStatus(R.string.buffering_low_video);
        }


        // Index 1 holds the high quality stream, index 0 the low one; fall back to whichever exists
        String videoUrl = null;
        if (isHigh) {
            if (player.videoUrls.length > 1)
                videoUrl = player.videoUrls[1];
        } else {
            if (player.videoUrls.length > 0)
                videoUrl = player.videoUrls[0];
        }
        // Example: high quality with a one-element array finds no index 1, so this fallback takes
        // index 0; an empty array leaves the URL null.
        if (videoUrl == null) {
            if (player.videoUrls.length > 1) {
                videoUrl = (player.videoUrls[0] != null) ? player.videoUrls[0] : player.videoUrls[1];
            } else if (player.videoUrls.length > 0) {
                videoUrl = player.videoUrls[0];
            }
        }

        if (videoUrl != null) {
            Uri vidLoc = Uri.parse(videoUrl);
            videoView.setVideoURI(vidLoc);

            MediaController mediaController = new MediaController(player);
            videoView.setMediaController(mediaController);
            // show(0) keeps the controls on screen until they are hidden explicitly, instead of
            // timing out.
            mediaController.show(0);

            videoView.setKeepScreenOn(true);
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            videoView.setOnErrorListener(new VideoErrorListener(this));
            videoView.requestFocus();
            videoView.start();
        } else {
            player.onFailure();
        }
    }

}
