/*
 * Background thread that loads and parses the live-matches XML. It posts the list through
 * LiveMatchesUpdater, or posts an error task if the load fails, and then ends the live
 * pull-to-refresh.
 */
package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.data.MatchXmlParser;

import java.util.ArrayList;

final class LiveMatchesLoader extends Thread {
    final MatchesList owner;
    String url;
    private boolean cancelled;

    public LiveMatchesLoader(MatchesList matcheslist, String s) {
        owner = matcheslist;
        url = s;
    }

    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        try {
            // Any exception from loading or parsing skips the update and the indicator change and
            // goes to the catch.
            ArrayList allItems = MatchXmlParser.parseMatches(MatchXmlParser.loadDocument(url), false);
            owner.runOnUiThread(new LiveMatchesUpdater(this, allItems));
            // Reached only after a parse without errors; if the parse fails, the error dialog is
            // posted instead.
            owner.setViewVisibility(R.id.live_match_loader_indicator, View.GONE);
        } catch (Exception exception) {
            owner.runOnUiThread(new LiveErrorTask(owner));
            exception.printStackTrace();
        }
        // Sits outside the try, so the refresh ends after a success or a caught failure alike.
        owner.endLiveRefresh();
    }
}
