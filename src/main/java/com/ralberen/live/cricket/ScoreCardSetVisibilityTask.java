/*
 * Runnable that applies one stored visibility value to one stored view, both fixed at
 * construction; wrapping the call lets another thread hand the change to the UI thread.
 */
package com.ralberen.live.cricket;

import android.view.View;

final class ScoreCardSetVisibilityTask
        implements Runnable {
    final ScoreCardActivity activity;
    private final View view;
    private final int visibility;

    ScoreCardSetVisibilityTask(final ScoreCardActivity activity,
                               final View view,
                               final int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        view.setVisibility(visibility);
    }
}
