package com.ralberen.live.cricket.adapters;

import android.view.View;
import android.widget.TextView;

/**
 * The child views of one schedule_element row, kept in the row's tag by ScheduleAdapter.
 */
final class ScheduleViewHolder {

	final ScheduleAdapter adapter;
	final View headerParent;
	final TextView headerTitle;
	final TextView teamName;
	final TextView matchInfo;
	final TextView matchVenue;

	/**
	 * All fields are final, so a holder stays bound to the one row whose views it was given.
	 */
	ScheduleViewHolder(ScheduleAdapter adapter, View headerParent, TextView headerTitle,
			TextView teamName, TextView matchInfo, TextView matchVenue) {
		this.adapter = adapter;
		this.headerParent = headerParent;
		this.headerTitle = headerTitle;
		this.teamName = teamName;
		this.matchInfo = matchInfo;
		this.matchVenue = matchVenue;
	}
}
