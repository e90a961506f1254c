/*
 * Dialog button handler that dismisses the dialog and then finishes the ScheduleActivity it was
 * built with, ending that screen.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class ScheduleExitClickListener
        implements DialogInterface.OnClickListener {
    final ScheduleActivity activity;

    ScheduleExitClickListener(final ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        dialog.dismiss();
        activity.finish();
    }
}
