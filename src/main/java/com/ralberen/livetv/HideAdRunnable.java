/*
 * Hides the ad holder view when run on MainActivity's UI thread; it does nothing if the layout has
 * no such view.
 */
package com.ralberen.livetv;

import android.view.View;

import com.adwix.crickett20.R;

final class HideAdRunnable implements Runnable {

    final MainActivity activity;

    HideAdRunnable(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void run() {
        View view = activity.findViewById(R.id.in_mobi_adHolder);
        if (view != null)
            view.setVisibility(View.GONE);
    }
}
