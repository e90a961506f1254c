/*
 * Dialog button handler that retries by calling search again with the HighlightsActivity's stored
 * searchString, so the same query runs once more.
 */
package com.ralberen.live.cricket;

import android.content.DialogInterface;

final class HighlightsRetryClickListener implements DialogInterface.OnClickListener {

    final HighlightsActivity activity;

    HighlightsRetryClickListener(HighlightsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.search(activity.searchString);
    }

}
