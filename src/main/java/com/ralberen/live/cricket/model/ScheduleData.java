/*
 * Pairs ScheduleParser's listed matches with their month headers, storing and returning both list
 * references as given.
 */
package com.ralberen.live.cricket.model;

import java.util.ArrayList;

public final class ScheduleData {
	private ArrayList matches;
	private ArrayList months;

	public ScheduleData(ArrayList matches, ArrayList months) {
		this.matches = matches;
		this.months = months;
	}
	
	public final ArrayList getMatches() {
		return matches;
	}

	public final ArrayList getMonths() {
		return months;
	}

}
