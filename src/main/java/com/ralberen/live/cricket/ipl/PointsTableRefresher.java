/*
 * Runnable that swaps a row list, handed over at construction, into the points table adapter,
 * redraws the list and hides the progress indicator.
 */
package com.ralberen.live.cricket.ipl;

import android.view.View;

import java.util.ArrayList;

final class PointsTableRefresher implements Runnable {
    private final ArrayList list;

    PointsTableRefresher(PointsTable table, ArrayList list) {
      this.table = table;
        this.list = list;
    }

    public final void run() {
        table.adapter.setRows(list);
        table.adapter.notifyDataSetChanged();
        table.setProgressVisibility(View.GONE);
    }
  final PointsTable table;

}
