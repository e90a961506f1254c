/*
 * Runnable that hides match_element_progress in MainActivity with GONE, removing it from the
 * layout as well as from view.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class MatchHideProgressRunnable implements Runnable {

    final MainActivity activity;

    MatchHideProgressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.findViewById(R.id.match_element_progress).setVisibility(View.GONE);
    }

}
