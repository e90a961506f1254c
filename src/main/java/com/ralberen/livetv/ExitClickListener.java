package com.ralberen.livetv;

import android.content.DialogInterface;

/**
 * Exit button: dismisses the dialog, hides the progress bar, then finishes the activity.
 */
final class ExitClickListener implements
		android.content.DialogInterface.OnClickListener {

	final PlayerActivity activity;

	ExitClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.hideProgress();
		activity.finish();

	}

}
