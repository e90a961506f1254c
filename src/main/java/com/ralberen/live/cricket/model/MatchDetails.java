package com.ralberen.live.cricket.model;

/**
 * Match fields stored as strings; each getter returns the field of its name.
 */
public final class MatchDetails {

	private String homeTeam;
	private String awayTeam;
	private String toss;
	private String status;
	private String result;
	private String commentary;
	private String venue;
	private String date;
	private String series;

	
	public final String getHomeTeam() {
		return homeTeam;
	}

	public final void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	/**
	 * Returns venue.
	 */
	public final String getVenue() {
		return venue;
	}

	public final String getAwayTeam() {
		return awayTeam;
	}

	public final void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	/**
	 * Returns status.
	 */
	public final String getStatus() {
		return status;
	}

	public final void setVenue(String venue) {
		this.venue = venue;
	}
	
	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	/**
	 * Returns result.
	 */
	public final String getResult() {
		return result;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns toss.
	 */
	public final String getToss() {
		return toss;
	}

	public final void setResult(String result) {
		this.result = result;
	}

	/**
	 * Returns series.
	 */
	public final String getSeries() {
		return series;
	}

	public final void setToss(String toss) {
		this.toss = toss;
	}

	public final void setSeries(String series) {
		this.series = series;
	}
	
	public final void setCommentary(String commentary) {
		this.commentary = commentary;
	}
}
