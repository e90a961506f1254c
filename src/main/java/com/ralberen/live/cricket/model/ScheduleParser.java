/*
 * Turns a JSON array of match objects into a ScheduleData. Each object becomes a MatchItem, and
 * only items dated after a cutoff are kept. The first kept item of each day gets a day header, and
 * each new month among kept items adds a MonthHeader. A failing element is logged and skipped.
 */
package com.ralberen.live.cricket.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleParser {

	@SuppressWarnings("boxing")
	public static ScheduleData parse(String schedules) throws JSONException {
		JSONArray jsonArray = new JSONArray(schedules);
		ArrayList listedMatches = new ArrayList();

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a z");
		SimpleDateFormat dateDayFormat = new SimpleDateFormat("EEE dd MMM");
		SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy");

		ArrayList months = new ArrayList();

		Date cutoffDate = null;
		String currentHeader = null;
		String currentMonth = null;

		for (int i = 0; i < jsonArray.length(); i++) {
			try {

				MatchItem matchElement = new MatchItem();
				JSONObject matchFeed = jsonArray.getJSONObject(i);

				if (matchFeed.has("mt_det")) {
					matchElement.setTeamName(matchFeed.getString("mt_det"));
				}
				if (matchFeed.has("test")) {
					matchElement.setLive(matchFeed.getBoolean("test"));
				}
				if (matchFeed.has("mt_type")) {
					matchElement.setSubtitle(matchFeed.getString("mt_type"));
				}

				if (matchFeed.has("venue")) {
					matchElement.setVenue(matchFeed.getString("venue"));
				}

				if (matchFeed.has("date")) {
					matchElement.setDate(dateFormat.parse(matchFeed.getString("date")));
				}

				if (matchFeed.has("mt_info")) {
					// Uses the date set just above, so an mt_info without a date throws
					// NullPointerException and the element is dropped.
					matchElement.setMatchInfo(matchFeed.getString("mt_info") + ", " + timeFormat.format(matchElement.getDate()));
				}

				// Matches that started up to three hours ago are still listed
				if (cutoffDate == null)
					cutoffDate = new Date(new Date().getTime() - 3 * 60 * 60 * 1000);

				// Every element is compared against one cutoff, taken on the first pass. An item
				// with no date is never kept.
				if (matchElement.getDate() != null && matchElement.getDate().after(cutoffDate)) {
					listedMatches.add(matchElement);
				}

				// Only listed rows take a day header or start a month.
				String header = dateDayFormat.format(matchElement.getDate());
				// contains works by identity, because MatchItem does not override equals, so it is
				// true only for an item that was just added. Headers compare with the last listed
				// day: listed items on Mon, Mon and Tue get headers on the first and third only.
				if ((currentHeader == null || !currentHeader.equalsIgnoreCase(header)) && listedMatches.contains(matchElement)) {
					matchElement.setHeader(header);
					currentHeader = header;
				}

				String month = monthFormat.format(matchElement.getDate());
				if ((currentMonth == null || !currentMonth.equalsIgnoreCase(month)) && listedMatches.contains(matchElement)) {
					// The count is the list size after adding, which is the item's 1-based
					// position. If the fourth listed item opens a new month, that month's count is
					// 4.
					months.add(new MonthHeader(month, listedMatches.size()));
					currentMonth = month;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return new ScheduleData(listedMatches, months);
	}

}
