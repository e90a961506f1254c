/*
 * Holds one match's teams, place, status and result for display, built from raw strings. The
 * constructor derives matchType from the mType prefix and resultText from result, and it catches
 * every exception, so a bad or null input leaves that field null or the raw value. Scores are set
 * afterwards through setFirstScore and setSecondScore, and they stay 0 when a string does not
 * parse; getDescription joins matchType and city.
 */
package com.ralberen.live.cricket.data;

import android.text.TextUtils;

public final class MatchInfo {

	/**
	 * Stays null when mType is null or has no "-", because substring(0, -1) throws and the catch
	 * leaves the field unset.
	 */
	private String matchType;
	private String city;
	private String homeTeamName;
	private String awayTeamName;
	private String matchId;
	private String homeTeamId;
	private String awayTeamId;
	private String status;
	private String result;
	private String resultText;	
	private int firstScore;
	private int secondScore;
	private boolean isLive;

	

	// Builds the initials of the team name, but currently hands back the name unchanged.
	private static String abbreviate(String teamName) {
		try {
			String parts [] = teamName.split(" ");
			String prefix = "";
			for (int i = 0; i < parts.length; i++) 
				prefix += prefix.charAt(0);
			return teamName;
		} catch (Exception e) {
			return teamName;
		}
	}

	public MatchInfo(String hometeamname, String awayteamname, String mType, String city, 
			String status, String result, String hometeamid, String awayteamid ,  String matchid) {
		matchId = matchid;
		this.city = city;
		homeTeamId = hometeamid;
		awayTeamId = awayteamid;
		homeTeamName = hometeamname;
		awayTeamName = awayteamname;
		
		this.result = result;
		this.status = status;
		try {
			// Example: "Cup-T20 Final" gives "Cup", and " T20" is then appended for "Cup T20";
			// when the text has no test, odi or t20, the whole mType is used instead.
			matchType = mType.substring(0, mType.indexOf("-"));
		
		String lowerCaseType = mType.toLowerCase();
		if (lowerCaseType.contains("test"))
			matchType += " Test";
		else if (lowerCaseType.contains("odi"))
			matchType += " ODI";
		else if (lowerCaseType.contains("t20"))
			matchType += " T20";
		else matchType = mType;
		}
		catch (Exception e) {
		}
		try {
		String lowerCaseResult = result.toLowerCase();
		// Example: result "Hawks won by 5 runs" with home team "Hawks" is lowercased to "hawks won
		// by 5 runs", and the replace puts back the name as given, so the text becomes "Hawks won
		// by 5 runs"; the rest of resultText stays lowercase.
		if (lowerCaseResult.indexOf(hometeamname.toLowerCase()) >= 0) 
			resultText = lowerCaseResult.replace(hometeamname.toLowerCase(), abbreviate(hometeamname));
		else if (lowerCaseResult.indexOf(awayteamname.toLowerCase()) >= 0)
			resultText = lowerCaseResult.replace(awayteamname.toLowerCase(), abbreviate(awayteamname));
		else resultText = result;
		}
		catch (Exception e) {
			resultText = result;
		}
	}
	
	public final String getMatchId() {
		return matchId;
	}

	/**
	 * A null, blank or non-numeric string leaves the previous score, 0 by default, because the
	 * exception is ignored; trim lets " 142 " parse as 142.
	 */
	public final void setFirstScore(String firstScore) {
		try {
		this.firstScore = Integer.parseInt(firstScore.trim());
		}
		catch (Exception e) {
			
		}
	}

	public final void setLive(boolean isLive) {
		this.isLive = isLive;
	}

	public final String getHomeTeamName() {
		return homeTeamName;
	}

	public final void setSecondScore(String secondScore) {
		try {
		this.secondScore = Integer.parseInt(secondScore.trim());
		}
		catch (Exception e) {
			
		}
	}

	public final String getAwayTeamName() {
		return awayTeamName;
	}

	public final String getStatus() {
		return status;
	}

	public final String getResultText() {
		return resultText;
	}
	
	/**
	 * Returns city alone when matchType is null or empty, so the text never starts with ", ".
	 */
	public final String getDescription() {
		if (TextUtils.isEmpty(matchType)) 
			return city;
		return matchType+ ", " + city;	
	}

	public final boolean isLive() {
		return isLive;
	}
	
}
