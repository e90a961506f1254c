/*
 * Runs after a completed-matches load fails and shows an error dialog whose text depends on
 * whether the network is reachable.
 */
package com.ralberen.live.cricket;

final class CompletedErrorTask implements Runnable {
    final MatchesList matchesList;

    CompletedErrorTask(MatchesList matchesList) {
        this.matchesList = matchesList;
    }

    @Override
    public final void run() {
        // A reachable network means the download itself failed; otherwise the user is asked to
        // check the connection.
        if (NetworkCache.isNetworkAvailable(this.matchesList.getBaseContext())) {
            MatchesList.showErrorDialog(this.matchesList, "Error Getting Data",
                    "Error while downloading data, Please Retry", false);
            return;
        }
        MatchesList.showErrorDialog(this.matchesList, "No Network", "Please check your network and retry", false);
    }
}
