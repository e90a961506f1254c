/*
 * Dialog button handler that only dismisses the dialog it is given; it calls no activity method
 * and stores nothing.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

/**
 * Closes the update dialog.
 */
final class DismissUpdateClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DismissUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
