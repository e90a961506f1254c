/*
 * Loads the schedule in the background. It first shows any cached copy of the alternate-source
 * page, parsed into matches and months, then fetches the source page and compares it with the
 * activity's last stored value. When they differ, or the cache gave no matches, it fetches the
 * alternate page and shows its parsed schedule. If that page has matches, it rewrites the cache
 * and stores the source page under "last_schedule" in the "pref" preferences.
 */
package com.ralberen.live.cricket;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import com.ralberen.live.cricket.model.ScheduleData;
import com.ralberen.live.cricket.model.ScheduleParser;

final class ScheduleLoadThread
        extends Thread {
    final ScheduleActivity activity;

    ScheduleLoadThread(final ScheduleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Becomes true only when the cached copy parses into at least one match.
        boolean flag = false;
        try {
            CachedResponse cachedResponse = HttpCache.readCache(activity, activity.altSourceUrl);
            if (cachedResponse != null) {
                String str = new String(cachedResponse.getData());
                ScheduleData scheduleData = ScheduleParser.parse(str);
                activity.showSchedule(scheduleData.getMatches());
                activity.setSchedule(scheduleData.getMonths());
                if (scheduleData.getMatches().size() > 0) {
                    flag = true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (flag) {
            activity.endRefresh();
        }
        String sourcePage = ScheduleActivity.fetchPage(activity.sourceUrl);
        // Reload when the source changed since the last stored schedule or nothing was cached
        if (sourcePage != null && !sourcePage.equalsIgnoreCase(activity.lastSchedule) || !flag) {
            String schedulePage = ScheduleActivity.fetchPage(activity.altSourceUrl);
            if (schedulePage != null) {
                try {
                    ScheduleData scheduleData1 = ScheduleParser.parse(schedulePage);
                    ArrayList arrayList = scheduleData1.getMatches();
                    activity.showSchedule(arrayList);
                    if (arrayList.size() > 0) {
                        // The cache and the preference are written only for a non-empty match
                        // list; storing the source page is what the next run compares against.
                        HttpCache.writeCache(activity.getBaseContext(), schedulePage, activity.altSourceUrl);
                        SharedPreferences preferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("last_schedule", sourcePage).commit();
                    }
                    // Months are set even when the match list is empty.
                    activity.setSchedule(scheduleData1.getMonths());
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    activity.showLoadError();
                }
            } else {
                // A failed fetch only reports the error; whatever the cache showed stays on
                // screen.
                activity.showLoadError();
            }
        }
        // Runs on every path, so endRefresh can be called twice when the cache already ended the
        // refresh above.
        activity.endRefresh();
    }
}
