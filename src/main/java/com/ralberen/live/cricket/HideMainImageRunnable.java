/*
 * UI-thread task that stops the loader animation on the progress image and then sets the view
 * GONE, so it takes no layout space.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

final class HideMainImageRunnable implements Runnable {

    final MainActivity activity;

    HideMainImageRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View view = activity.findViewById(R.id.progress_image);
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
