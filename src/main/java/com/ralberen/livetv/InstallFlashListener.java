/*
 * Dialog button handler that opens the store page of the Flash Player package. If launching fails,
 * for example with no store app, a long toast reports it.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class InstallFlashListener implements android.content.DialogInterface.OnClickListener {

    final FlashPlayer player;

    InstallFlashListener(FlashPlayer flashplayer) {
        player = flashplayer;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.adobe.flashplayer"));
            // Started for a result with request code 101, so the player can react on return.
            player.startActivityForResult(intent, 101);
        } catch (Exception exception) {
            Toast.makeText(player, "Could not Install Flash Player", Toast.LENGTH_LONG).show();
        }
    }
}
