/*
 * Background loader for MainActivity's channel data. It first parses the cached copy and hides the
 * spinner if that works. It then compares a remote date string with the one stored in preferences
 * and downloads fresh data only when they differ or no usable cache exists. It tries the primary
 * URLs, then the secondary URLs, then a backup URL that yields another URL to fetch. Fresh data is
 * parsed, cached under the primary data key and its date stored. Finally it either hides the
 * spinner or posts an error dialog.
 */
package com.ralberen.livetv;

import android.content.Context;

final class DataLoadThread extends Thread {

    final MainActivity activity;

    DataLoadThread(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public final void run() {

        // Stays true only if a cache file existed and parseStreamList accepted its content.
        boolean cached = false;
        String content = null;
        try {
            CacheEntry cacheentry = DataStore.loadCache(activity,activity.primaryDataUrl);
            if (cacheentry != null) {
                content = cacheentry.content;
                cached = activity.parseStreamList(content);
            }
        } catch (Exception exception1) {
            cached = false;
        }

        // Lets the list show cached channels before any network call runs.
        if (content != null && cached)
            MainActivity.hideProgress(activity);
        String streamData = null;
        try {
            String prevDate = activity.getSharedPreferences("pref",Context.MODE_PRIVATE).getString("modified_date", null);
            String dateString;
            dateString = MainActivity.fetchTextQuietly(activity.primaryMetaUrl);
            if (dateString != null) {
                boolean available = MainActivity.parseAvailable(dateString);
                if (available)
                	activity.showAdHolder();
                activity.setAdPreference(available);
            }
            // Download only when the remote date differs from the stored one or no usable cache exists
            if (dateString == null || prevDate == null || !dateString.equalsIgnoreCase(prevDate) || !cached || activity.contentAdapter.getSourceCount() <= 0) {
                // With no remote date, the data is downloaded only when the adapter holds no
                // channels yet.
                if (dateString != null || activity.contentAdapter.getSourceCount() <= 0)
                    streamData = MainActivity.fetchText(activity.primaryDataUrl);
                if (streamData == null) {
                    dateString = MainActivity.fetchTextQuietly(activity.secondaryMetaUrl);
                    if (dateString != null) {
                        boolean available = MainActivity.parseAvailable(dateString);
                        if (available)
                        	activity.showAdHolder();
                        activity.setAdPreference(available);
                    }
                    if (dateString == null || prevDate == null || !dateString.equalsIgnoreCase(prevDate) || !cached || activity.contentAdapter.getSourceCount() <= 0) {
                        if (dateString != null || activity.contentAdapter.getSourceCount() <= 0)
                            streamData = MainActivity.fetchText(activity.secondaryDataUrl);
                        // The backup step is only reached when the list is still empty. Its first
                        // response is itself a URL, trimmed and fetched in turn.
                        if (streamData == null && activity.contentAdapter.getSourceCount() <= 0) {
                            try {
                                String temp = DataStore.fetchUrl(activity.backupUrl);
                                streamData = DataStore.fetchUrl(temp.trim());
                            } catch (Exception exception) {

                            }
                        }
                    }
                }
                // Data from any source is cached under the primary data URL's key, and the date
                // string from whichever meta URL answered last is stored.
                if (streamData != null && activity.parseStreamList(streamData)) {
                        try {
                            DataStore.saveCache(activity,streamData,activity.primaryDataUrl);
                        } catch (Exception exception) {

                        }
                        content = streamData;
                        activity.getSharedPreferences("pref",Context.MODE_PRIVATE)
                                .edit().putString("modified_date", dateString).commit();
                    }
            }
            // A result code of 1 in the date response triggers the upgrade prompt, even when no
            // data was downloaded.
            try {
                if (dateString != null && MainActivity.parseResultCode(dateString) == 1)
                    activity.promptUpgrade();
            } catch (Exception exception1) {
            }
        } catch (Exception exception) {

        }
        // The error dialog appears only when neither cache nor network produced content and the
        // list has no channels.
        if (content != null)
            MainActivity.hideProgress(activity);
        else if (activity.contentAdapter.getSourceCount() <= 0)
            activity.runOnUiThread(new ErrorMessageRunnable(this));
    }
}
