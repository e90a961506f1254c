/*
 * Describes a titled group of videos built from a comma-separated id string. loadVideos creates
 * one VideoEntry per id, with a title and thumbnail URL. getThumbnailUrl gives the group one
 * thumbnail, from its own videoId or else the first loaded id.
 */
package com.ralberen.live.cricket.model;

import com.ralberen.tv.shows.videos.entry.VideoEntry;

import java.util.ArrayList;

public final class VideoGroup {

	private String title;
	
	private ArrayList videos;
	private String videoId;
	private String thumbnailUrl;
	
	private String label;
	private String videoIds[];
	
	
	public final String getTitle() {
		if(title != null){
			return title;
		}else {
			return new String("");
		}
		
	}

	public final void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * videosId must be non-null. Titles pair with ids by position, and missing ones fall back to
	 * the group title plus the index: ids "a,b,c", titles "One" and group title "Clips" give
	 * "One", "Clips1" and "Clips2".
	 */
	public final void loadVideos(String videosId, String videoTitles) {
		videoIds = videosId.split(",");
		
		String validVideoTitle[] = null;
		
		if (videoTitles != null) {
			validVideoTitle = videoTitles.split(",");
		}
		
		String[] videoTitle = new String[videoIds.length];
			videos = new ArrayList();
			for (int i = 0; i < videoIds.length; i++) {
			
			if(validVideoTitle != null && i < validVideoTitle.length) {
				videoTitle[i] = validVideoTitle[i];
			} else {
				videoTitle[i] = getTitle() + i;
			}
			
			VideoEntry ve = new VideoEntry();
			ve.setTitle(videoTitle[i]);
			ve.setThumbnailUrl("http://i1.ytimg.com/vi/" + videoIds[i] + "/default.jpg");
			ve.setVideoId(videoIds[i]);
			 
			videos.add(ve);
		}
	}

	public final String getLabel() {
		return label;
	}

	public final void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public final ArrayList getVideos() {
		return videos;
	}

	public final void setLabel(String label) {
		this.label = label;
	}
	
	public final String getThumbnailUrl() {
		// Computed on the first call and then cached. When videoId is unset, loadVideos must have
		// run first, because videoIds is read directly.
		if(thumbnailUrl == null){
			if(videoId == null && videoIds.length > 0)
				videoId = videoIds[0];
			if(videoId != null){
				thumbnailUrl = "http://i1.ytimg.com/vi/" + videoId + "/default.jpg";
			}
		}
		return thumbnailUrl;
	}
}
