/*
 * Makes the player's ad holder visible; PlayerActivity posts it with runOnUiThread, and a layout
 * without the holder is skipped.
 */
package com.ralberen.livetv;

import android.view.View;

import com.adwix.crickett20.R;

final class ShowAdRunnable implements Runnable {

    final PlayerActivity activity;

    ShowAdRunnable(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public final void run() {
        View view = activity.findViewById(R.id.in_mobi_adHolder);
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }
}
