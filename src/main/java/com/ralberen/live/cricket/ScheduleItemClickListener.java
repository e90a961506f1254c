/*
 * Handles a pick in the month-chooser dialog: it records the chosen index on the activity, looks
 * up that month's header in the adapter, scrolls the schedule list to the position given by the
 * header's count, shows the month name as the title, and dismisses the dialog.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralberen.live.cricket.model.MonthHeader;

final class ScheduleItemClickListener
        implements DialogInterface.OnClickListener {
    final ScheduleActivity activity;
    private final ArrayAdapter adapter;

    ScheduleItemClickListener(final ScheduleActivity activity,
                              final ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        // selectedMonth is stored before any check, so it changes even when no scroll follows.
        activity.selectedMonth = which;
        // The cast requires the dialog's adapter to hold MonthHeader items; which is the index of
        // the tapped row.
        MonthHeader monthHeader = (MonthHeader) adapter.getItem(which);
        if (activity.scheduleAdapter != null && monthHeader != null) {
            int count = activity.scheduleAdapter.getCount();
            // Scrolls only when that position exists in the list, whose pull header comes first;
            // otherwise the list and title stay as they are.
            if (count >= monthHeader.getCount()) {
                ((ListView) activity.scheduleList.getRefreshableView()).setSelection(monthHeader.getCount());
                activity.showTitle(monthHeader.getName());
            }
        }
        dialog.dismiss();
    }
}
