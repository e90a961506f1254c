/*
 * Dialog button handler that hides the video screen's progress indicator and finishes the
 * activity; the dialog is not dismissed explicitly here.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class VideoExitClickListener
        implements DialogInterface.OnClickListener {
    final VideoViewDemo activity;

    VideoExitClickListener(final VideoViewDemo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog_interface,
                              final int i) {
        activity.hideProgress();
        activity.finish();
    }
}
