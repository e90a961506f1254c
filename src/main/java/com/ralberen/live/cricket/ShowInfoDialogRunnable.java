/*
 * UI-thread task that builds an info dialog from a DialogInfo. Both buttons get listeners that
 * receive this runnable and reach the activity through it. It shows nothing unless the activity is
 * resumed and its dlg is absent or closed, and it stores the new dialog in dlg so later requests
 * see it.
 */
package com.ralberen.live.cricket;

import android.app.AlertDialog;

import com.ralberen.live.cricket.model.DialogInfo;

final class ShowInfoDialogRunnable implements Runnable {

    final MainActivity activity;
    private final DialogInfo info;

    ShowInfoDialogRunnable(MainActivity activity, DialogInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        if (activity.isResumed && (activity.dlg == null || !activity.dlg.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(info.getTitle()).setMessage(info.getBody())
                    .setCancelable(true)
                    .setPositiveButton(info.getOkText(), new InfoOpenLinkListener(this, info))
                    .setNegativeButton(info.getCancelText(), new InfoDismissListener(this, info));
            builder.setCancelable(true);
            activity.dlg = builder.create();
            activity.dlg.show();
        }
    }
}
