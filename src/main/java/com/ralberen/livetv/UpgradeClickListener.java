package com.ralberen.livetv;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page, as the menu's Rate App does.
 */
final class UpgradeClickListener implements android.content.DialogInterface.OnClickListener {

    final MainActivity activity;

    UpgradeClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // With no app to handle market: links, startActivity throws. The exception is only printed
        // and nothing else happens.
        try {
            // The store page is looked up by this app's own package name.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
