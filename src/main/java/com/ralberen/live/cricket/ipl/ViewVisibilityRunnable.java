/*
 * Runnable that applies one fixed visibility value to one view when run; as a Runnable, the change
 * can be posted to the UI thread.
 */
package com.ralberen.live.cricket.ipl;

import android.view.View;

final class ViewVisibilityRunnable
    implements Runnable
{

    public final void run()
    {
        view.setVisibility(visibility);
    }

    private final View view;

    ViewVisibilityRunnable(PointsTable table, View view, int visibility)
    {
        this.table = table;
        this.view = view;
        this.visibility = visibility;
    }

    final PointsTable table;
    private final int visibility;
}
