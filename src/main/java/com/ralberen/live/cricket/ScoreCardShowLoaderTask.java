/*
 * Runnable that hides the score area through the activity's visibility helper and starts the
 * loader animation from resources on the progress image; the hide-loader task undoes both steps.
 * It touches views, so it runs on the UI thread.
 */
package com.ralberen.live.cricket;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.adwix.crickett20.R;

final class ScoreCardShowLoaderTask
        implements Runnable {
    final ScoreCardActivity activity;

    ScoreCardShowLoaderTask(final ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setViewVisibility(activity.findViewById(R.id.score_main), View.GONE);
        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.loader_anim);
        activity.findViewById(R.id.progress_image).startAnimation(animation);
    }
}
