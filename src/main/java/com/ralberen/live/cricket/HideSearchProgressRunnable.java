/*
 * Runnable that hides progressBar1 in HighlightsListActivity with GONE, which also frees its
 * layout space; view changes like this belong on the UI thread.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class HideSearchProgressRunnable implements Runnable {

    final HighlightsListActivity activity;

    HideSearchProgressRunnable(HighlightsListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.findViewById(R.id.progressBar1).setVisibility(
                View.GONE);
    }

}
