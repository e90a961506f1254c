package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;
import android.view.View;

final class RetryClickListener2 implements android.content.DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialoginterface, int i)
  {
    // Runs before the progress indicator is shown again and the points are fetched once more.
    PointsTable.access$300(table);
    table.setProgressVisibility(View.VISIBLE);
    table.fetchPoints();
  }

  RetryClickListener2(PointsTable pointstable)
  {
    table = pointstable;
  }

  final PointsTable table;
}
