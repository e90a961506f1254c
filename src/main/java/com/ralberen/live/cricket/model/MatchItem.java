/*
 * Holds one schedule row, filled field by field by ScheduleParser and drawn by ScheduleAdapter.
 */
package com.ralberen.live.cricket.model;

import java.util.Date;

public final class MatchItem {
	/**
	 * Null when the feed gave no date; such an item is never listed by ScheduleParser.
	 */
	private Date date;

	/**
	 * Set only on the first listed item of each day. ScheduleAdapter hides the header row when it
	 * is null or empty.
	 */
	private String header;

	private boolean live;

	private String venue;

	private String matchInfo;

	private String teamName;

	private String subtitle;

	public final String getTeamName() {
		return teamName;
	}

	public final void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public final void setDate(Date date) {
		this.date = date;
	}

	public final void setLive(boolean live) {
		this.live = live;
	}

	public final String getVenue() {
		return venue;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final Date getDate() {
		return date;
	}

	public final void setVenue(String venue) {
		this.venue = venue;
	}

	public final String getMatchInfo() {
		return matchInfo;
	}

	public final void setMatchInfo(String matchInfo) {
		this.matchInfo = matchInfo;
	}

	public final String getHeader() {
		return header;
	}

	public final void setHeader(String headerText) {
		this.header = headerText;
	}
}
