/*
 * Notice for an empty live-matches result: unless live data was already loaded, it hides the live
 * loader and shows a short toast.
 */
package com.ralberen.live.cricket;

import android.widget.Toast;

final class NoLiveMatchesTask implements Runnable {
    final MatchesList matchesList;

    NoLiveMatchesTask(MatchesList matchesList) {
        this.matchesList = matchesList;
    }

    @Override
    public final void run() {
        // When liveLoaded is true, the list on screen stays and no toast appears.
        if (!this.matchesList.liveLoaded) {
            MatchesList.hideLiveLoader(this.matchesList);
            Toast.makeText(this.matchesList.getBaseContext(), "No Live Matches going on. Please try again later", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
