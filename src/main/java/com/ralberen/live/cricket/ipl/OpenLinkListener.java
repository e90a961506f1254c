/*
 * Positive-button handler of the announcement dialog: it opens the announcement's ok url in a
 * viewing app when one is set, then records the announcement id as the dismiss button does.
 */
package com.ralberen.live.cricket.ipl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralberen.live.cricket.image.AppUtils;
import com.ralberen.live.cricket.model.DialogInfo;

final class OpenLinkListener implements DialogInterface.OnClickListener {

	final UpdateDialogTask dialogTask;
	private final DialogInfo update;

	OpenLinkListener(UpdateDialogTask dialogTask, DialogInfo update) {
		this.dialogTask = dialogTask;
		this.update = update;
	}

	public final void onClick(DialogInterface dialog, int which) {

		String okUrl = update.getOkUrl();

		// A null or empty url skips the launch but still records the id.
		if (!TextUtils.isEmpty(okUrl)) {

			Uri uri = Uri.parse(okUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			// startActivity throws when no app handles the url; the failure is only logged, so the
			// id is still recorded.
			try {
				dialogTask.activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		AppUtils.setDialogId(dialogTask.activity.getBaseContext(),
				update.getId());
	}
}
