/*
 * Runnable that makes the small progress bar visible; the hide-progress task removes it again, and
 * as a view change it must run on the UI thread.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class ScoreCardShowProgressTask
        implements Runnable {
    final ScoreCardActivity activity;

    ScoreCardShowProgressTask(final ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.progrress_bar_small).setVisibility(View.VISIBLE);
    }
}
