/*
 * Dialog button handler that closes the PointsTable activity it was built with, whichever button
 * or dialog triggers it.
 */
package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;

final class FinishClickListener implements android.content.DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialoginterface, int i)
  {
    table.finish();
  }

  FinishClickListener(PointsTable pointstable)
  {
    table = pointstable;
  }

  final PointsTable table;
}
