package com.ralberen.live.cricket;

/**
 * Shows the update dialog for the given remote version on the UI thread.
 */
final class ShowUpdateDialogRunnable implements Runnable {

    final MainActivity activity;
    private final int version;

    ShowUpdateDialogRunnable(MainActivity activity, int version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void run() {
        // Wrapped so a background thread can post the dialog through runOnUiThread.
        MainActivity.showUpdateDialog(activity, version);
    }
}
