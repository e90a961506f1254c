/*
 * Shown after a live-matches load fails. It picks a download-error dialog or a no-network dialog
 * by checking network availability, and passes true where CompletedErrorTask passes false.
 */
package com.ralberen.live.cricket;

final class LiveErrorTask implements Runnable {
    final MatchesList matchesList;

    LiveErrorTask(MatchesList matchesList) {
        this.matchesList = matchesList;
    }

    @Override
    public final void run() {
        if (NetworkCache.isNetworkAvailable(matchesList.getBaseContext())) {
            MatchesList.showErrorDialog(this.matchesList, "Error Getting Data",
                    "Error while downloading data, Please Retry", true);
            return;
        }
        MatchesList.showErrorDialog(this.matchesList, "No Network", "Please check your network and retry", true);
    }
}
