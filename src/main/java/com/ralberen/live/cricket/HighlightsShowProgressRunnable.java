/*
 * Runnable that makes search_progrss in HighlightsActivity VISIBLE; HighlightsHideProgressRunnable
 * sets the same view back to GONE.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class HighlightsShowProgressRunnable implements Runnable {

    final HighlightsActivity activity;

    HighlightsShowProgressRunnable(HighlightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.search_progrss).setVisibility(
                View.VISIBLE);
    }

}
