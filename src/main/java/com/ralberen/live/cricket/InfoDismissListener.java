/*
 * Negative button handler for the info dialog. It dismisses the dialog and stores the shown
 * dialog's id through AppUtils, reaching the context via the runnable that built the dialog.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

import com.ralberen.live.cricket.image.AppUtils;
import com.ralberen.live.cricket.model.DialogInfo;

final class InfoDismissListener implements DialogInterface.OnClickListener {

    final ShowInfoDialogRunnable dialogTask;
    private final DialogInfo info;

    InfoDismissListener(ShowInfoDialogRunnable dialogTask, DialogInfo info) {
        this.dialogTask = dialogTask;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.setDialogId(dialogTask.activity.getBaseContext(), info.getId());
    }
}
