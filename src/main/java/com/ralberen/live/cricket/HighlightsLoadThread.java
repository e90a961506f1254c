/*
 * Background loader for the HighlightsListActivity list that tries up to three sources. First it
 * shows any cached response for highlightsUrl. It then fetches highlightsKeyUrl and downloads the
 * list again when the key differs from lastHighlights or the cache gave nothing. A non-empty
 * download is written back to the cache and its key saved under last_highlights. If the list is
 * still null or empty after both steps, the bundled hights_data.txt asset is parsed instead. Each
 * source hands its parsed list to setItems.
 */
package com.ralberen.live.cricket;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;

final class HighlightsLoadThread extends Thread {

    final HighlightsListActivity activity;

    HighlightsLoadThread(HighlightsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        boolean updated = false;

        ArrayList items = null;
        String records = null;


        // For caching load local file first then fetch Internet
        try {
            CachedResponse response = HttpCache.readCache(
                    activity, activity.highlightsUrl);
            if (response != null && response.getData() != null
                    ) {
                records = new String(response.getData());
                items = HighlightsListActivity.parseVideos(records);
                activity.setItems(items);
                if (items.size() > 0) {
                    activity.hideProgress();
                    // Once updated is set, the download below happens only if a non-null key
                    // differs from lastHighlights; a failed key fetch keeps the cached list.
                    updated = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fetch HighLights Key
        String latestKey = HighlightsListActivity.fetchUrl(activity.highlightsKeyUrl);
        // Example: the cache held 5 items and the key fetch returns the stored key, so nothing is
        // downloaded. With an empty cache, the list is downloaded whatever the key is, even null.
        if ((latestKey != null
                && !latestKey
                .equalsIgnoreCase(activity.lastHighlights))
                || updated == false) {
            records = HighlightsListActivity.fetchUrl(activity.highlightsUrl);
            if (records != null) {
            	try {
					items = HighlightsListActivity.parseVideos(records);
					activity.setItems(items);
	                if (items.size() > 0) {
	                    HttpCache.writeCache(activity.getBaseContext(), records, activity.highlightsUrl);
	                    activity.getSharedPreferences("pref", Activity.MODE_PRIVATE)
	    					.edit().putString("last_highlights", latestKey).commit();
	                }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        }
        // Runs even when nothing changed, so the progress bar always goes away.
        activity.hideProgress();

        // The asset fallback calls setItems after the progress bar is already hidden.
        if (items == null || items.isEmpty()) {
            try {
                InputStream is = activity.getAssets().open("hights_data.txt");
                String content = HighlightsListActivity.readStream(is);
                items = HighlightsListActivity.parseVideos(content);
                activity.setItems(items);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
}
