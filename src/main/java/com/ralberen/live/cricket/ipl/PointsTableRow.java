package com.ralberen.live.cricket.ipl;

/**
 * One standings row as sent in the feed's r, t, m, n, p, w and l fields; PointsTableAdapter reads
 * it through the getters.
 */
public final class PointsTableRow {

	private String position;
	private String team;
	private String matches;
	private String netRunRate;
	private String points;
	private String won;
	private String lost;

	/**
	 * Arguments come in the feed's order r, t, m, n, p, w, l. Every value stays a String, so rows
	 * show exactly what was sent.
	 */
	public PointsTableRow(String r, String t, String m, String n, String p, String w, String l) {
		position = r;
		team = t;
		matches = m;
		netRunRate = n;
		points = p;
		won = w;
		lost = l;
	}

	public final String getPosition() {
		return position;
	}

	public final String getTeam() {
		return team;
	}

	public final String getMatches() {
		return matches;
	}

	public final String getNetRunRate() {
		return netRunRate;
	}

	public final String getPoints() {
		return points;
	}

	public final String getWon() {
		return won;
	}

	public final String getLost() {
		return lost;
	}
}
