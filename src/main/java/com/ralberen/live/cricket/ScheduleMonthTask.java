package com.ralberen.live.cricket;

import android.widget.TextView;

import com.adwix.crickett20.R;

/**
 * Shows the month label on the UI thread and makes it visible; 0 is View.VISIBLE.
 */
final class ScheduleMonthTask implements Runnable {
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
        textview.setVisibility(0);
    }
}
