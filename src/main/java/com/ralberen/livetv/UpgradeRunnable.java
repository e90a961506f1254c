package com.ralberen.livetv;

import android.app.AlertDialog;

/**
 * Asks the user to update the app from its store page. It must run on the UI thread.
 */
final class UpgradeRunnable implements Runnable {

    final MainActivity activity;

    UpgradeRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    /**
     * The dialog stays cancelable, so back also dismisses it, the same as "Not Now".
     */
    @Override
    public final void run() {
        // Shown only while resumed, as the load-error dialog is; "Not Now" just dismisses it.
        if (activity.resumed)
            (new AlertDialog.Builder(activity)).setTitle("Update Available").setMessage("Please Update the app to get the Best Live TV Experience").setPositiveButton("Update", new UpgradeClickListener(activity)).setNegativeButton("Not Now", null).show();
    }
}
