/*
 * Dialog button handler that dismisses the dialog and opens this app's own store listing, built as
 * a market: URI from the package name. It then calls markRated on the IPLActivity. A failed launch
 * is swallowed, so markRated runs even when the store could not open.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class IplUpdateClickListener implements DialogInterface.OnClickListener {

    final IPLActivity activity;

    IplUpdateClickListener(IPLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Uri uri = Uri.parse("market://details?id="
                + activity.getBaseContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (Exception ex) {
        }
        activity.markRated();
    }

}
