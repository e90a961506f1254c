/*
 * Dialog button handler that dismisses the dialog and then finishes the live streaming screen.
 */
package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {

	final LiveMatchStreaming activity;

	ExitClickListener(LiveMatchStreaming activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		activity.finish();
	}
}
