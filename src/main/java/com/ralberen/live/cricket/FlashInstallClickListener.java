/*
 * Dialog button handler that opens the app store listing for the package named in the market: URI,
 * started for a result with request code 101 on the FlashPlayer.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class FlashInstallClickListener implements DialogInterface.OnClickListener {

    final FlashPlayer player;

    FlashInstallClickListener(FlashPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            player.startActivityForResult(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.adobe.flashplayer")
                    )
                    , 101);
        } catch (Exception er) {
            // Reached when no app can handle the market: URI (ActivityNotFoundException) or the
            // launch fails otherwise; the user gets a long toast instead of a crash.
            Toast.makeText(player, "Could not Install Flash Player", Toast.LENGTH_LONG).show();
        }
    }
}
