/*
 * Dismisses the dialog, then opens the store listing built from this app's own package name.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store page.
 */
final class OpenUpdateClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    OpenUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Uri uri = Uri.parse("market://details?id="
                + activity.getBaseContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Without a store app, no activity matches the market URI; the exception is swallowed, so
        // the tap just closes the dialog.
        try {
            activity.startActivity(goToMarket);
        } catch (Exception ex) {
        }
    }

}
