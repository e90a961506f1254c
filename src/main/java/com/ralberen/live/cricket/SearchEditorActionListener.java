/*
 * Keyboard action handler for the search box: on the Search action it trims the typed text and
 * passes it to HighlightsListActivity.openSearch.
 */
package com.ralberen.live.cricket;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final HighlightsListActivity activity;

    SearchEditorActionListener(HighlightsListActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId,
            KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String searchString = v.getText().toString().trim();
			activity.openSearch(searchString);
		}
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search starts.
        return false;
    }

}
