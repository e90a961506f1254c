/*
 * Each setter stores its argument and each getter returns it. No field is parsed, checked or
 * computed from another, so a getter returns null until its setter runs.
 */
package com.ralberen.live.cricket.model;

/**
 * An innings total from the scoreboard, with values stored as strings exactly as received.
 */
public final class TeamDetails {

	private String score;
	private String overs;
	/**
	 * extras is set on its own and is not summed from byes, wides, legByes and noBalls, so the
	 * total and its parts agree only if the source's values do.
	 */
	private String extras;
	private String byes;
	private String wides;
	private String legByes;
	private String noBalls;
	private String wickets;
	private String runRate;
	
	public final String getScore() {
		return score;
	}

	public final void setScore(String score) {
		this.score = score;
	}
	
public final String getWickets() {
		
		return wickets;
	}

	public final String getOvers() {
		return overs;
	}

	public final void setOvers(String overs) {
		this.overs = overs;
	}

	public final String getWides() {
		return wides;
	}

	public final void setWickets(String wickets) {
		this.wickets = wickets;
	}
	
	public final String getLegByes() {
		return legByes;
	}

	public final void setRunRate(String runRate) {
		this.runRate = runRate;
	}

	public final String getNoBalls() {
		return noBalls;
	}

	public final void setExtras(String extras) {
		this.extras = extras;
	}

	public final void setWides(String wides) {
		this.wides = wides;
	}

	public final void setByes(String byes) {
		this.byes = byes;
	}
	
	public final void setLegByes(String legByes) {
		this.legByes = legByes;
	}

	public final void setNoBalls(String noBalls) {
		this.noBalls = noBalls;
	}
}
