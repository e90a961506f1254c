/*
 * Pairs with HideMainImageRunnable, which clears the animation this starts. The animation is
 * loaded anew from loader_anim on each run, and the task must run on the UI thread.
 */
package com.ralberen.live.cricket;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.adwix.crickett20.R;

/**
 * Starts the loader animation on the progress image.
 */
final class ShowMainImageRunnable implements Runnable {

    final MainActivity activity;

    ShowMainImageRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Animation animation = AnimationUtils.loadAnimation(activity.getBaseContext(), R.anim.loader_anim);
        activity.findViewById(R.id.progress_image).startAnimation(animation);
    }
}
