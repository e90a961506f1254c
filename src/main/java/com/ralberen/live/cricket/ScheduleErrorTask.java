/*
 * Shows a schedule error dialog after a failed load, but only when the adapter holds no rows. If
 * rows are already listed, the failure passes without a dialog.
 */
package com.ralberen.live.cricket;

final class ScheduleErrorTask implements Runnable {
    final ScheduleActivity activity;

    ScheduleErrorTask(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.scheduleAdapter.getCount() == 0) {
            // A reachable network means the download itself failed; otherwise the dialog asks the
            // user to check the connection.
            if (NetworkCache.isNetworkAvailable(this.activity.getBaseContext())) {
                ScheduleActivity.showErrorDialog(this.activity, "Error Getting Data",
                        "Error while downloading data, Please Retry");
                return;
            }
            ScheduleActivity.showErrorDialog(this.activity, "No Network",
                    "Please check your network and retry");
            return;
        }
    }
}
