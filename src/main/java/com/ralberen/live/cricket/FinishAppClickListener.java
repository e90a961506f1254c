/*
 * Dialog button handler that dismisses the dialog and then finishes the activity it was built
 * with, ending that screen.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class FinishAppClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    FinishAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
