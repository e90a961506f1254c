/*
 * List adapter for player rows that keeps its own player list instead of ArrayAdapter's storage.
 * getCount, getItem and getView all read the list given to setPlayers, and each row shows a
 * thumbnail of 100 density-scaled pixels plus first name, last name and points. A caller replaces
 * the list with setPlayers and then calls notifyDataSetChanged, as PlayerListUpdate does.
 */
package com.ralberen.live.cricket.ipl;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.image.AppUtils;
import com.ralberen.live.cricket.image.VideoListAdapter;
import com.ralberen.tv.shows.videos.view.DownloadableImageView;

import java.util.ArrayList;
import java.util.List;

public final class PlayerListAdapter extends ArrayAdapter {

	private Bitmap placeholder;
	private ArrayList players;
	private int imageWidth;
	private int imageHeight;

	public PlayerListAdapter(Context context, float density, Bitmap bMap) {

		// The superclass gets no layout id and no list, because rows come from the players field
		// through the overrides below.
		super(context, 0, 0, (List) null);

		placeholder = bMap;
		// Thumbnail size in pixels: at density 1.5, 100 * 1.5 gives 150; the int cast drops
		// fractions, so density 2.625 gives 262.
		imageWidth = (int) (100 * density);
		imageHeight = (int) (100 * density);
	}

	/**
	 * Returns null for a null list or an index at or past its end; negative indexes are not
	 * checked.
	 */
	private Player playerAt(int idx) {

		Player p = null;

		if ((players != null) && (players.size() > idx))
			p = (Player) players.get(idx);

		return p;
	}

	/**
	 * Stores the reference without copying; the list view only redraws after notifyDataSetChanged.
	 */
	public final void setPlayers(ArrayList players) {
		this.players = players;
	}

	public final int getCount() {

		int result = 0;

		if (players != null)
			result = players.size();

		return result;
	}

	public final Object getItem(int position) {
		return playerAt(position);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		View view;

		if (convertView == null) {

			LayoutInflater li;

			li = LayoutInflater.from(getContext());
			view = li.inflate(R.layout.player_list_element, null);

		} else {
			view = convertView;
		}

		Player player = playerAt(position);

		View firstName = view.findViewById(R.id.ipl_player_first_name);
		View lastName = view.findViewById(R.id.ipl_player_last_name);
		View points = view.findViewById(R.id.ipl_player_points);

		DownloadableImageView image = (DownloadableImageView) view
				.findViewById(R.id.video_thumb);

		image.setThumbWidth(imageWidth);
		image.setThumbHeight(imageHeight);

		// A loaded bitmap is shown at once; otherwise the placeholder is set, which also replaces
		// any image left on a recycled row.
		Bitmap loadBitmap = VideoListAdapter.loadBitmap(player.imageUrl, image,
				true);

		if (loadBitmap != null)
			image.setImageBitmap(loadBitmap);
		else
			image.setImageBitmap(placeholder);

		if (player != null) {

			// Each field is made visible when setTextIfTextView returns true and hidden otherwise,
			// so a recycled row does not keep showing a field this player does not fill.
			if (AppUtils.setTextIfTextView(firstName, player.firstName))
				firstName.setVisibility(View.VISIBLE);
			else
				firstName.setVisibility(View.GONE);

			if (AppUtils.setTextIfTextView(lastName, player.lastName))
				lastName.setVisibility(View.VISIBLE);
			else
				lastName.setVisibility(View.GONE);

			if (AppUtils.setTextIfTextView(points, player.points))
				points.setVisibility(View.VISIBLE);
			else
				points.setVisibility(View.GONE);
		}

		return view;
	}
}
