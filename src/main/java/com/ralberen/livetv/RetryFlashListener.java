/*
 * Dialog button handler that asks the flash player to reload its page through loadPlayer.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class RetryFlashListener implements android.content.DialogInterface.OnClickListener {

    final FlashPlayer player;

    RetryFlashListener(FlashPlayer flashplayer) {
        player = flashplayer;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        player.loadPlayer();
    }
}
