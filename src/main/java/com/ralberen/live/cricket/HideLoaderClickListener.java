/*
 * Dialog button handler that hides the loader indicator of the live list or the completed list,
 * chosen by the flag given at construction, and then closes the dialog.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;
import android.view.View;

import com.adwix.crickett20.R;

final class HideLoaderClickListener implements DialogInterface.OnClickListener {
    final MatchesList matchesList;
    /**
     * True selects the live indicator; false selects the completed one.
     */
    private final boolean isLive;

    HideLoaderClickListener(MatchesList matchesList, boolean isLive) {
        this.matchesList = matchesList;
        this.isLive = isLive;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if (this.isLive) {
            this.matchesList.setViewVisibility(R.id.live_match_loader_indicator, View.GONE);
        } else {
            this.matchesList.setViewVisibility(R.id.completed_match_loader_indicator, View.GONE);
        }
        paramDialogInterface.dismiss();
    }
}
