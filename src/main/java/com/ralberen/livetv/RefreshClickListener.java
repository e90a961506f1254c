/*
 * Dialog button handler that starts a new DataLoadThread on each click to download the channel
 * data again.
 */
package com.ralberen.livetv;

import android.content.DialogInterface;

final class RefreshClickListener implements android.content.DialogInterface.OnClickListener {

    final MainActivity activity;

    RefreshClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        (new DataLoadThread(activity)).start();
    }
}
