/*
 * Background thread that downloads and parses the completed-matches XML from its URL. It posts
 * either the parsed list or an error task to the UI thread, then hides the loader indicator and
 * ends the refresh.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.data.MatchXmlParser;

import java.util.ArrayList;

final class CompletedMatchesLoader extends Thread {
    final MatchesList owner;
    private String url;

    public CompletedMatchesLoader(MatchesList matcheslist, String s) {
        owner = matcheslist;
        url = s;
    }

    @Override
    public final void run() {
        try {
            // Any exception from loading or parsing falls to the catch, which posts the error task
            // instead of the list.
            ArrayList matches = MatchXmlParser.parseMatches(MatchXmlParser.loadDocument(url), false);
            owner.runOnUiThread(new CompletedMatchesUpdater(this, matches));
        } catch (Exception exception) {
            owner.runOnUiThread(new CompletedErrorTask(owner));
            exception.printStackTrace();
        }

        // Runs after both outcomes, so the indicator is hidden and the refresh ended even when the
        // load fails.
        owner.setViewVisibility(R.id.completed_match_loader_indicator, View.GONE);
        MatchesList.endCompletedRefresh(owner);
        return;
    }
}
