/*
 * Dialog button handler that closes the dialog and then finishes the news list activity, leaving
 * the screen.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class NewsExitListener implements DialogInterface.OnClickListener {
    final NewsListActivity activity;

    NewsExitListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.activity.finish();
    }
}
