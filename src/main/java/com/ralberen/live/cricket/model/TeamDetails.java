package com.ralberen.live.cricket.model;

/**
 * Live match fields stored as strings exactly as received.
 */
public final class TeamDetails {

	private String homeTeam;
	private String awayTeam;
	private String overs;
	private String toss;
	private String status;
	private String result;
	private String commentary;
	private String homeScore;
	private String awayScore;
	
	public final String getHomeTeam() {
		return homeTeam;
	}

	public final void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}
	
public final String getHomeScore() {
		
		return homeScore;
	}

	public final String getAwayTeam() {
		return awayTeam;
	}

	public final void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	public final String getStatus() {
		return status;
	}

	public final void setHomeScore(String lscore) {
		this.homeScore = lscore;
	}
	
	public final String getResult() {
		return result;
	}

	public final void setAwayScore(String rscore) {
		this.awayScore = rscore;
	}

	public final String getCommentary() {
		return commentary;
	}

	public final void setOvers(String overs) {
		this.overs = overs;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setToss(String toss) {
		this.toss = toss;
	}
	
	public final void setResult(String result) {
		this.result = result;
	}

	public final void setCommentary(String commentary) {
		this.commentary = commentary;
	}
}
