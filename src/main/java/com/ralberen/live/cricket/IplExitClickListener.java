/*
 * Dialog button handler that dismisses the dialog first and then finishes the IPLActivity, so the
 * dialog closes before its host does.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class IplExitClickListener implements DialogInterface.OnClickListener {

    final IPLActivity activity;

    IplExitClickListener(IPLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
