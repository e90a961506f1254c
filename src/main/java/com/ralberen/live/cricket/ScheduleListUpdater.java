/*
 * Runnable that swaps the given list of matches into the activity's schedule adapter and redraws
 * it; it updates views, which Android allows only on the UI thread.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

import java.util.ArrayList;

final class ScheduleListUpdater
        implements Runnable {
    final ScheduleActivity activity;
    private final ArrayList list;

    ScheduleListUpdater(final ScheduleActivity activity,
                        final ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        activity.scheduleAdapter.setMatches(list);
        activity.scheduleAdapter.notifyDataSetChanged();
        // The progress indicator stays visible for an empty list and is hidden only once matches
        // arrive.
        if (list.size() > 0) {
            activity.findViewById(R.id.schedule_progress).setVisibility(View.GONE);
        }
    }
}
