/*
 * Shows the HighlightsActivity error dialog, choosing its wording by a network check at run time.
 * With a network available the failure is reported as a download error; without one, as a missing
 * network.
 */
package com.ralberen.live.cricket;

final class HighlightsErrorRunnable implements Runnable {

    final HighlightsActivity activity;

    HighlightsErrorRunnable(HighlightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkCache.isNetworkAvailable(activity.getBaseContext())) {
            activity.showErrorDialog("Error Getting Data",
                    "Error while downloading data, Please Retry");
        } else {
            activity.showErrorDialog("No Network",
                    "Please check your network and retry");
        }
    }

}
