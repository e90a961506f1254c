/*
 * Runnable that sets search_progrss in HighlightsActivity to GONE, undoing
 * HighlightsShowProgressRunnable, which makes the same view VISIBLE.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class HighlightsHideProgressRunnable implements Runnable {

    final HighlightsActivity activity;

    HighlightsHideProgressRunnable(HighlightsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.findViewById(R.id.search_progrss).setVisibility(
                View.GONE);
    }

}
