/*
 * Dialog button handler that finishes the flash player activity, ignoring which button was
 * pressed.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class FinishPlayerListener implements android.content.DialogInterface.OnClickListener {

    final FlashPlayer player;

    FinishPlayerListener(FlashPlayer flashplayer) {
        player = flashplayer;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        player.finish();
    }
}
