/*
 * Runnable that shows an announcement dialog built from a DialogInfo on the streaming screen, with
 * OpenLinkListener on the positive button and DismissListener on the negative one.
 */
package com.ralberen.live.cricket.ipl;

import android.app.AlertDialog;

import com.ralberen.live.cricket.model.DialogInfo;

final class UpdateDialogTask implements Runnable {

	final LiveMatchStreaming activity;
	private final DialogInfo update;

	UpdateDialogTask(LiveMatchStreaming activity, DialogInfo info) {
		this.activity = activity;
		update = info;
	}

	public final void run() {

		// Shown only while the screen is active and the dialog stored in activity.dialog is absent
		// or closed, so it never covers that dialog.
		if (activity.active && ((activity.dialog == null)
				|| !activity.dialog.isShowing())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(update.getTitle()).setMessage(update.getBody())
					.setCancelable(true)
					.setPositiveButton(update.getOkText(), new OpenLinkListener(this, update))
					.setNegativeButton(update.getCancelText(), new DismissListener(this, update));

			// Unlike the error dialogs this one can be closed with Back, which records no id.
			builder.setCancelable(true);
			activity.dialog = builder.create();
			activity.dialog.show();
		}
	}
}
