package com.ralberen.live.cricket;

import android.view.View;

/**
 * Sets a view's visibility from the UI thread; pass View constants such as View.VISIBLE or
 * View.GONE.
 */
final class VisibilityTask implements Runnable {
    final MatchesList matchesList;
    private final View view;
    private final int visibility;

    VisibilityTask(MatchesList matchesList, View view, int visibility) {
        this.matchesList = matchesList;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        this.view.setVisibility(this.visibility);
    }
}
