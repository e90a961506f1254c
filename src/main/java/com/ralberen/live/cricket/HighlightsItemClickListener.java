/*
 * Opens the tapped highlight video in a player activity. A tap is handled only when the list's
 * adapter is a VideoListAdapter and the position lies inside its video list. The chosen
 * VideoEntry's id goes into the intent as video_id. YouTubeSupport.isSupported picks the target:
 * PlayerViewDemoActivity when it returns true, YoutubePlayer otherwise. Both are started with
 * request code 2000. Any exception during the lookup or the launch is printed and the tap is
 * dropped.
 */
package com.ralberen.live.cricket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralberen.live.cricket.image.VideoListAdapter;
import com.ralberen.tv.shows.videos.entry.VideoEntry;
import com.ralberen.tv.shows.videos.stream.YouTubeSupport;

final class HighlightsItemClickListener implements AdapterView.OnItemClickListener {

    final HighlightsActivity activity;

    HighlightsItemClickListener(HighlightsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            if (parent.getAdapter() instanceof VideoListAdapter) {
                VideoListAdapter adapter = (VideoListAdapter) parent
                        .getAdapter();
                // With 10 videos, positions 0 to 9 open a clip, and position 10 or more is
                // ignored.
                if (position < adapter.getVideos().size()) {
                    if (YouTubeSupport.isSupported(activity.getBaseContext())) {
                        // The cast expects each element of getVideos to be a VideoEntry; any other
                        // type throws ClassCastException, which the outer catch prints.
                        VideoEntry clip = (VideoEntry) (adapter.getVideos()
                                .get(position));
                        if (clip != null) {
                            Intent intent = new Intent();
                            intent.putExtra("video_id", clip.getVideoId());
                            intent.setClass(activity.getBaseContext(),
                                    PlayerViewDemoActivity.class);
                            // Both branches use the same request code 2000, so the code alone does
                            // not tell the result handler which player ran.
                            activity.startActivityForResult(intent, 2000);
                        }
                    } else {
                        final VideoEntry videoEntry = (VideoEntry) (adapter
                                .getVideos().get(position));
                        // A null entry is a row still loading; both paths ignore a tap on it.
                        if (videoEntry != null) {
                            final Intent intent = new Intent();
                            intent.putExtra("video_id",
                                    videoEntry.getVideoId());
                            intent.setClass(activity.getBaseContext(),
                                    YoutubePlayer.class);

                            activity.startActivityForResult(intent, 2000);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
