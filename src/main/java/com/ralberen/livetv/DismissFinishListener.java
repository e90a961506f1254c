/*
 * Dialog button handler that dismisses the dialog and then finishes MainActivity.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class DismissFinishListener implements android.content.DialogInterface.OnClickListener {

    final MainActivity activity;

    DismissFinishListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.finish();
    }
}
