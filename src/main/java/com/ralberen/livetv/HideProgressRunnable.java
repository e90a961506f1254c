/*
 * Stops the progress image's animation and removes it from layout; it must run on the UI thread
 * that owns the view.
 */
package com.ralberen.livetv;

import android.view.View;

import com.adwix.crickett20.R;

final class HideProgressRunnable implements Runnable {

    final MainActivity activity;

    HideProgressRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void run() {
        View view = activity.findViewById(R.id.progress_image);
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
