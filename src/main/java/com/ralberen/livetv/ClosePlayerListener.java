/*
 * Dialog button handler that closes the flash player activity whichever button index it receives.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class ClosePlayerListener implements android.content.DialogInterface.OnClickListener {

    final FlashPlayer player;

    ClosePlayerListener(FlashPlayer flashplayer) {
        player = flashplayer;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        player.finish();
    }
}
