/*
 * Runnable that shows the score area through the activity's visibility helper, then stops the
 * loader image's animation and removes it from the layout, undoing what the show-loader task sets
 * up.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class ScoreCardHideLoaderTask
        implements Runnable {
    final ScoreCardActivity activity;

    ScoreCardHideLoaderTask(final ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setViewVisibility(activity.findViewById(R.id.score_main), View.VISIBLE);
        View loaderView = activity.findViewById(R.id.progress_image);
        loaderView.clearAnimation();
        loaderView.setVisibility(View.GONE);
    }
}
