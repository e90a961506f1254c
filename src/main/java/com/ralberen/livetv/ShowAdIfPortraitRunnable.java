/*
 * Shows MainActivity's ad holder unless the device is in landscape, so portrait, square and
 * undefined orientations all show it.
 */
package com.ralberen.livetv;

import android.view.View;

import com.adwix.crickett20.R;

final class ShowAdIfPortraitRunnable implements Runnable {

    final MainActivity activity;

    ShowAdIfPortraitRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void run() {
        android.content.res.Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            View view = activity.findViewById(R.id.in_mobi_adHolder);
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }
    }
}
