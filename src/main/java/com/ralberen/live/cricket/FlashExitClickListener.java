/*
 * Dialog button handler that finishes the FlashPlayer it holds, regardless of which button was
 * pressed.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class FlashExitClickListener implements DialogInterface.OnClickListener {

    final FlashPlayer player;

    FlashExitClickListener(FlashPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.finish();
    }
}
