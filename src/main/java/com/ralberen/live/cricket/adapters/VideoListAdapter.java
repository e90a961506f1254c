/*
 * Lists VideoGroup entries. Each row shows the group's title and a thumbnail whose bitmap comes
 * from loadBitmap in the image package's class of the same simple name. getVideo returns null for
 * a null list or an index past its end.
 */
package com.ralberen.live.cricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.model.VideoGroup;
import com.ralberen.tv.shows.videos.view.DownloadableImageView;

import java.util.ArrayList;

public final class VideoListAdapter extends ArrayAdapter {

	private ArrayList videos;

	public VideoListAdapter(Context context) {
		super(context, 0);
	}

	public final VideoGroup getVideo(int index) {
		return videos != null && index < videos.size() ? (VideoGroup) videos.get(index) : null;
	}

	public final void setVideos(ArrayList videos) {
		this.videos = videos;
	}

	public final int getCount() {
		return videos == null ? 0 : videos.size();
	}

	public final Object getItem(int index) {
		return getVideo(index);
	}

	public final View getView(int index, View vw, ViewGroup parent) {
		View v = vw;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.video_list_element, null);
			// These two views are hidden only when a row is first inflated. Nothing in getView
			// shows them again, so recycled rows keep them hidden.
			v.findViewById(R.id.no_of_views).setVisibility(View.GONE);
			v.findViewById(R.id.video_timiing).setVisibility(View.GONE);
		}

		TextView videoName = (TextView) v.findViewById(R.id.videoName);
		VideoGroup videoItem = getVideo(index);
		videoName.setText(videoItem.getTitle());

		DownloadableImageView videoThumb = (DownloadableImageView) v.findViewById(R.id.video_thumb);
		// getThumbnailUrl derives the URL from the group's video id on its first call and then
		// caches it.
		String url = videoItem.getThumbnailUrl();

		videoThumb.setImageBitmap(com.ralberen.live.cricket.image.VideoListAdapter.loadBitmap(url, videoThumb, true));

		return v;
	}

}
