/*
 * Dialog button handler that closes the announcement dialog and then records its id through
 * AppUtils.setDialogId, using the base context of the activity held by the owning
 * UpdateDialogTask.
 */
package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;

import com.ralberen.live.cricket.image.AppUtils;
import com.ralberen.live.cricket.model.DialogInfo;

final class DismissListener implements DialogInterface.OnClickListener {

	final UpdateDialogTask dialogTask;
	private final DialogInfo update;

	DismissListener(UpdateDialogTask dialogTask, DialogInfo update) {
		this.dialogTask = dialogTask;
		this.update = update;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.setDialogId(dialogTask.activity.getBaseContext(),
				update.getId());
	}
}
