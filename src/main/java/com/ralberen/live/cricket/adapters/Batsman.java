/*
 * Holds one batting line of a scorecard as strings, with each value kept exactly as set; only
 * setDismissal does more than store its argument.
 */
package com.ralberen.live.cricket.adapters;

public final class Batsman {
	private String name;
	private String dismissal;
	private String runs;
	private String balls;
	private String fours;
	private String sixes;
	
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getDismissal() {
		return dismissal;
	}
	/**
	 * Call setName first, because a dismissal of "not out" in any letter case appends a star to
	 * the name held at that moment: "Opener" becomes "Opener*", and each such call adds another
	 * star.
	 */
	public final void setDismissal(String dismissal) {
		this.dismissal = dismissal;
		if (this.dismissal != null && this.dismissal.equalsIgnoreCase("not out"))
			this.name = this.name + "*";
	}
	public final String getRuns() {
		return runs;
	}
	public final void setRuns(String runs) {
		this.runs = runs;
	}
	public final String getBalls() {
		return balls;
	}
	public final void setBalls(String balls) {
		this.balls = balls;
	}
	public final String getFours() {
		return fours;
	}
	public final void setFours(String fours) {
		this.fours = fours;
	}
	public final String getSixes() {
		return sixes;
	}
	public final void setSixes(String sixes) {
		this.sixes = sixes;
	}

}
