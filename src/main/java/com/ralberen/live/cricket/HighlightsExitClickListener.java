/*
 * Dialog button handler that dismisses the dialog first and then finishes the HighlightsActivity,
 * so the dialog is closed before its host goes away.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class HighlightsExitClickListener implements DialogInterface.OnClickListener {

    final HighlightsActivity activity;

    HighlightsExitClickListener(HighlightsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
