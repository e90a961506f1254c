/*
 * Dialog button handler that ends the FlashPlayer screen by calling finish on it, whichever button
 * fired.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class FlashCloseClickListener implements DialogInterface.OnClickListener {

    final FlashPlayer player;

    FlashCloseClickListener(FlashPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.finish();
    }
}
