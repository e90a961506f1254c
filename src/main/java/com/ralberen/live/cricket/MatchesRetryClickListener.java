/*
 * Retry button handler for the matches error dialog. It clears the stored dialog, shows the right
 * loader indicator again, and restarts the live or completed fetch according to the flag.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;
import android.view.View;

import com.adwix.crickett20.R;

final class MatchesRetryClickListener implements DialogInterface.OnClickListener {
    final MatchesList matchesList;
    private final boolean isLive;

    MatchesRetryClickListener(MatchesList matchesList, boolean isLive) {
        this.matchesList = matchesList;
        this.isLive = isLive;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        MatchesList.clearErrorDialog(this.matchesList);
        if (this.isLive) {
            // The indicator is made visible before the fetch starts, so it shows while the new
            // load runs.
            this.matchesList.setViewVisibility(R.id.live_match_loader_indicator, View.VISIBLE);
            this.matchesList.startLiveFetch();
            return;
        }
        this.matchesList.setViewVisibility(R.id.completed_match_loader_indicator, View.VISIBLE);
        this.matchesList.startCompletedFetch();
    }
}
