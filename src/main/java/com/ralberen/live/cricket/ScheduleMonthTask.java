/*
 * The month string is fixed at construction, so each task shows one value. Each run looks up the
 * label by the schedule_month id.
 */
package com.ralberen.live.cricket;

import android.view.View;
import android.widget.TextView;

import com.adwix.crickett20.R;

/**
 * Shows the month label on the UI thread and makes it visible.
 */
final class ScheduleMonthTask implements Runnable {
    /**
     * The text is shown exactly as given, with no formatting applied.
     */
    private final String month;
    final ScheduleActivity activity;

    ScheduleMonthTask(ScheduleActivity scheduleactivity, String s) {
        activity = scheduleactivity;
        month = s;
    }

    @Override
    public final void run() {
        TextView textview = (TextView) activity.findViewById(R.id.schedule_month);
        textview.setText(month);
        textview.setVisibility(View.VISIBLE);
    }
}
