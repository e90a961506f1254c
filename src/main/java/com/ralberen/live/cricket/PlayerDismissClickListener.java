/*
 * Dialog button handler that dismisses the dialog and hides the YoutubePlayer's progress without
 * retrying playback.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class PlayerDismissClickListener implements DialogInterface.OnClickListener {

    final YoutubePlayer player;

    PlayerDismissClickListener(YoutubePlayer player) {
        this.player = player;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        player.hideProgress();
    }

}
