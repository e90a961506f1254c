/*
 * Checkbox listener that records in the private "pref" preferences which remote version the user
 * chose to skip. The version is fixed when the listener is built, so each update dialog needs its
 * own instance.
 */
package com.ralberen.live.cricket;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Checked stores the version to ignore (read in refreshData); unchecked clears it.
 */
final class IgnoreVersionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivity activity;
    private final int version;

    IgnoreVersionCheckListener(MainActivity activity, int version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        if (checked)
            editor.putInt("version_ignored", version);
        else
            editor.remove("version_ignored");
        // commit writes synchronously, so the choice is stored before any later read.
        editor.commit();
    }
}
