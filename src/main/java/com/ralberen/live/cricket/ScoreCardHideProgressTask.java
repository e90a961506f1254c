/*
 * Runnable that removes the small progress bar from the layout, the counterpart of the
 * show-progress task; the view change needs the UI thread.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class ScoreCardHideProgressTask
        implements Runnable {
    final ScoreCardActivity activity;

    ScoreCardHideProgressTask(final ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.progrress_bar_small).setVisibility(View.GONE);
    }
}
