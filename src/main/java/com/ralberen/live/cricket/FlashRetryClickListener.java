/*
 * Dialog button handler that retries by asking the FlashPlayer to build its web view again through
 * setupWebView, whichever button was pressed.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class FlashRetryClickListener implements DialogInterface.OnClickListener {

    final FlashPlayer player;

    FlashRetryClickListener(FlashPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.setupWebView();
    }
}
