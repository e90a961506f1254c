/*
 * Positive button handler for the info dialog. It opens the info's ok URL with ACTION_VIEW, then
 * records the dialog's id through AppUtils.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralberen.live.cricket.image.AppUtils;
import com.ralberen.live.cricket.model.DialogInfo;

final class InfoOpenLinkListener implements DialogInterface.OnClickListener {

    final ShowInfoDialogRunnable dialogTask;
    private final DialogInfo info;

    InfoOpenLinkListener(ShowInfoDialogRunnable dialogTask, DialogInfo info) {
        this.dialogTask = dialogTask;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String okUrl = info.getOkUrl();
        // A null or empty URL skips the launch; the id is stored either way.
        if (!TextUtils.isEmpty(okUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(okUrl));
            // If no app can handle the URI, startActivity throws; that is printed and ignored, so
            // the id below is still saved.
            try {
                dialogTask.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppUtils.setDialogId(dialogTask.activity.getBaseContext(), info.getId());
    }
}
