package com.ralberen.live.cricket;

final class EmptyDataCheckRunnable implements Runnable {

    final MainActivity activity;

    EmptyDataCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only when the direct list is empty. The message depends on whether a network is
     * available.
     */
    @Override
    public final void run() {
        // getAllCount counts loaded matches before filtering, so a search that hides every row
        // does not bring up the retry dialog.
        if (activity.directLinkAdapter.getAllCount() <= 0) {
            if (NetworkCache.isNetworkAvailable(activity.getBaseContext()))
                MainActivity.showRetryDialog(activity, "Error Getting Data",
                        "Error while downloading data, Please Retry");
            else
                MainActivity.showRetryDialog(activity, "No Network",
                        "Please check your network and retry");
        }
    }
}
