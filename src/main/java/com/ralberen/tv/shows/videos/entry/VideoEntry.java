/*
 * Builds one video entry from a JSON feed entry whose keys use the $ form (title, yt$statistics,
 * media$group). It keeps the title, description, thumbnail, video id, formatted duration, view
 * count and the media URL of format 6. fromJson reads the fields in a fixed order because later
 * steps depend on earlier ones: the title can fall back to media$title, and the video id can be
 * cut from the thumbnail URL. It returns null when media$group is absent, when no title is found,
 * or when the id cannot be derived.
 */
package com.ralberen.tv.shows.videos.entry;

import com.ralberen.live.cricket.image.AppUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * DTO class for a YouTube video entry
 * 
 */

public final class VideoEntry implements Serializable{

	private String title;
	private String description;
	private String thumbnailUrl;
	private String videoId;
	private String duration;
	private int viewCount;
	private String mobileUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * Formatted duration. Example : 5:02 or 15:34
	 */
	public String getDuration() {
		return duration;
	}

	public int getViewCount() {
		return viewCount;
	}

	

	
	public static VideoEntry fromJson(JSONObject json) throws JSONException {

		VideoEntry entry = new VideoEntry();

		if (json.has("title")) {
			entry.title = AppUtils.getTextValue(json
					.getJSONObject("title"));
		}

		if (json.has("yt$statistics")) {
			try {
				// A missing or non-numeric viewCount is swallowed and leaves the count at 0.
				entry.viewCount = json.getJSONObject("yt$statistics").getInt("viewCount");
			} catch (Exception e) {
			}
		}

		if (json.has("media$group")) {

			JSONObject mediaGroup = json
					.getJSONObject("media$group");

			if (mediaGroup.has("media$content")) {
				JSONArray mediaContentArr = mediaGroup.getJSONArray("media$content");
				// Scans from the last element back, so if several items carry format 6, the one
				// latest in the array wins.
				for (int i = mediaContentArr.length() - 1; i >= 0; i--) {
					JSONObject mediaContentj = mediaContentArr
							.getJSONObject(i);
					if (mediaContentj.has("yt$format")
							&& mediaContentj.has("url")) {
						int ytFormat = mediaContentj.getInt("yt$format");
						if (ytFormat == 6) {
							entry.mobileUrl = mediaContentj.getString("url");
							break;
						}
					}
				}
			}

			if (mediaGroup.has("media$description")) {
				entry.description = AppUtils.getTextValue(mediaGroup
						.getJSONObject("media$description"));
			}

			if (mediaGroup.has("media$thumbnail")) {
				JSONArray thumbnails = mediaGroup
						.getJSONArray("media$thumbnail");
				for (int i = 0; i < thumbnails.length(); i++) {
					JSONObject mediaThumbnail = thumbnails.getJSONObject(i);

					if (mediaThumbnail.has("yt$name")
							&& mediaThumbnail.has("url")) {
						String ytName = mediaThumbnail.getString("yt$name");
						if (ytName.equals("default")) {
							entry.thumbnailUrl = mediaThumbnail
									.getString("url");
							break;
						}
					}

					// If no thumbnail is named default, the last thumbnail's URL is used; a
					// default thumbnail found earlier ends the loop through break before this
					// check.
					if (i == thumbnails.length() - 1 && //last thumb
							entry.thumbnailUrl == null && //last thumb failed to set thumbnail
							mediaThumbnail.has("url")) {
						entry.thumbnailUrl = mediaThumbnail.getString("url");
					}
				}
			}

			// Fall back to the media title
			if (entry.title == null && mediaGroup.has("media$title")) {
				entry.title = AppUtils.getTextValue(mediaGroup.getJSONObject("media$title"));
			}

			// Set duration
			if (mediaGroup.has("yt$duration")) {
				try {
					long seconds = AppUtils.parseLongSafe(mediaGroup.getJSONObject("yt$duration").getString("seconds"));
					// Example: 302 seconds gives 5 minutes and 2 seconds, padded to 5:02, and 934
					// gives 15:34; any failure reading yt$duration leaves an empty string.
					int mins = (int) seconds / 60;
					int secs = (int) seconds % 60;
					if(secs < 10){
						entry.duration = mins + ":0" + secs;
					}
					else{
						entry.duration = mins + ":" + secs;
					}
				} catch (Exception e) {
					entry.duration = "";
				}
			}

			if (entry.title != null) {
				// Try to get Video Id
				if (mediaGroup.has("yt$videoid")) {
					entry.videoId =   AppUtils.getTextValue(mediaGroup.getJSONObject("yt$videoid"));
				} else { //Get ID from Thumbnails
					try {
						String thumbPrefix = entry.thumbnailUrl;
						// A thumbnail path ending in /abc123/default.jpg loses its last segment,
						// and the text after the new last slash, abc123, becomes the id; a null
						// thumbnail, or one with no slash, throws and discards the entry.
						thumbPrefix = thumbPrefix.substring(0, thumbPrefix.lastIndexOf("/"));
						entry.videoId = thumbPrefix.substring(thumbPrefix.lastIndexOf("/") + 1);
					} catch (Exception e) {
						e.printStackTrace();
						entry = null;
					}
				}
			}
			else{ //title is missing
				entry = null;
			}
		}
		else{ //essentials not present
			entry = null;
		}

		return entry;
	}

}
