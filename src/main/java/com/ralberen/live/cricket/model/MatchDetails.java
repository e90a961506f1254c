/*
 * A value object written only through its setters and read through its getters. Nothing is parsed,
 * checked or derived, so each getter returns null until its setter runs.
 */
package com.ralberen.live.cricket.model;

/**
 * One bowling line, with values kept as strings; each getter returns the field of its name.
 */
public final class MatchDetails {

	private String name;
	/**
	 * Overs keep the feed's text, so "3.4" stays a string, and callers must parse it before doing
	 * any arithmetic.
	 */
	private String overs;
	private String wides;
	private String wickets;
	private String noBalls;
	private String commentary;
	private String maidens;
	private String runs;
	/**
	 * economy is stored separately and is not computed from runs and overs here. Setting runs or
	 * overs later leaves it unchanged.
	 */
	private String economy;

	
	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns maidens.
	 */
	public final String getMaidens() {
		return maidens;
	}

	public final String getOvers() {
		return overs;
	}

	public final void setOvers(String overs) {
		this.overs = overs;
	}

	/**
	 * Returns wickets.
	 */
	public final String getWickets() {
		return wickets;
	}

	public final void setMaidens(String maidens) {
		this.maidens = maidens;
	}
	
	public final String getRuns() {
		return runs;
	}

	public final void setRuns(String runs) {
		this.runs = runs;
	}

	/**
	 * Returns noBalls.
	 */
	public final String getNoBalls() {
		return noBalls;
	}

	public final void setWickets(String wickets) {
		this.wickets = wickets;
	}

	/**
	 * Returns wides.
	 */
	public final String getWides() {
		return wides;
	}

	public final void setNoBalls(String noBalls) {
		this.noBalls = noBalls;
	}

	/**
	 * Returns economy.
	 */
	public final String getEconomy() {
		return economy;
	}

	public final void setWides(String wides) {
		this.wides = wides;
	}

	public final void setEconomy(String economy) {
		this.economy = economy;
	}
	
	public final void setCommentary(String commentary) {
		this.commentary = commentary;
	}
}
