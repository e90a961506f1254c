package com.ralberen.live.cricket;

import android.content.DialogInterface;

/**
 * Closes the dialog, hides the progress bar, then finishes the activity.
 */
final class PlayerExitListener implements DialogInterface.OnClickListener {
    final PlayerActivity activity;

    PlayerExitListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.hideProgress();
        activity.finish();
    }
}
