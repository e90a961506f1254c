/*
 * Runnable that sets the YoutubePlayer's progress_txt label from a string resource id.
 */
package com.ralberen.live.cricket;

import android.widget.TextView;

import com.adwix.crickett20.R;

final class ProgressTextUpdater implements Runnable {

    private final int textResId;
    final YoutubePlayer player;

    ProgressTextUpdater(YoutubePlayer player, int resId) {
        this.player = player;
        textResId = resId;
    }

    @Override
    public void run() {

        TextView progresTxt = (TextView) player.findViewById(R.id.progress_txt);
        // 0 is never a valid resource id, so it serves as the signal to clear the label to empty
        // text.
        if (textResId != 0) {
            progresTxt.setText(textResId);
        } else {
            progresTxt.setText("");
        }

    }

}
