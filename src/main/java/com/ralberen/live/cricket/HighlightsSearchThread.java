/*
 * Background thread that runs one highlights search for HighlightsActivity. The constructor turns
 * the query into a feed URL, and run loads it between showing and hiding progress. cancel keeps a
 * pending run from loading or hiding progress.
 */
package com.ralberen.live.cricket;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class HighlightsSearchThread extends Thread {

    final HighlightsActivity activity;
    private String url;
    /**
     * Volatile so that a cancel called from another thread is seen by run.
     */
    private volatile boolean cancelled;

    public HighlightsSearchThread(HighlightsActivity activity, String query) {
        this.activity = activity;
        // A plain term is URL-encoded into a YouTube search feed URL. A query starting with http,
        // or a null one, only gets the paging parameters appended; null becomes
        // "null&start-index=1&max-results=10".
        if (query != null && !query.startsWith("http")) {
            String encodedSearch = "";
            try {
                encodedSearch = URLEncoder.encode(query, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            url = "https://gdata.youtube.com/feeds/api/videos?q=" + encodedSearch
                    + "&v=2&time=all_time&alt=json&orderby=published&start-index=1&max-results=10";
        } else {
            url = query + "&start-index=1&max-results=10";
        }
    }

    public void cancel() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        activity.showProgress();
        try {
            if (!cancelled)
                activity.loadUrl(url);

        } catch (Exception e) {
            // An error shows the error dialog; the progress is still hidden afterwards unless the
            // search was cancelled.
            activity.showLoadError();
        } catch (Error error) {
            // Ignored
        }
        if (!cancelled)
            activity.hideProgress();
    }

}
