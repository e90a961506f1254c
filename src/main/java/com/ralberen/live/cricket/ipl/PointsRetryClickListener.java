/*
 * Retry button handler for the points table: it clears the stored error dialog, shows the progress
 * indicator again and starts a new points fetch.
 */
package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;
import android.view.View;

final class PointsRetryClickListener implements android.content.DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialoginterface, int i)
  {
    PointsTable.clearErrorDialog(table);
    table.setProgressVisibility(View.VISIBLE);
    table.fetchPoints();
  }

  PointsRetryClickListener(PointsTable pointstable)
  {
    table = pointstable;
  }

  final PointsTable table;
}
