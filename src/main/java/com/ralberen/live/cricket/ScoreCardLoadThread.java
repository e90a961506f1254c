package com.ralberen.live.cricket;

import android.view.View;

import com.adwix.crickett20.R;

/**
 * Loads or reloads the scorecard for a tab, then restarts live polling when the latest innings is
 * shown.
 */
final class ScoreCardLoadThread
        extends Thread {
    volatile boolean cancelled;
    final ScoreCardActivity activity;
    private int tabIndex;
    private boolean fromPull;

    public ScoreCardLoadThread(final ScoreCardActivity activity,
                               final int tabIndex,
                               final boolean fromPull) {
        super();
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.fromPull = fromPull;
    }

    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        try {
            if (!fromPull) {
                // A load not started from the pull-down header shows the loader image, and also
                // halts the polling loop once one was started; the flag is read between sleeps.
                activity.runOnUiThread(new ScoreCardShowLoaderTask(activity));
                if (activity.scoreboardThread != null)
                    activity.scoreboardThread.stopped = true;
            }
            activity.stopScoreboardLoad();
            // A finished match reuses the already fetched document; live matches always refetch.
            if (activity.liveMatch || activity.matchDocument == null) {
                activity.matchDocument = activity.fetchMatchBody();
            }
            activity.onMatchUpdate(activity.matchDocument, tabIndex);
            activity.refreshViews();
            activity.setViewVisibility(activity.findViewById(R.id.main_container), View.VISIBLE);
            // Polling resumes only for a live match whose latest innings is the one selected, and
            // not after the load was cancelled.
            if (!cancelled && activity.currentInning == activity.lastInningCount && activity.liveMatch) {
                activity.startScoreboardLoad(activity.currentInning);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            activity.refreshViews();
            ScoreCardActivity.doNothing();
        }
        // The header is refreshed whether or not the load succeeded.
        activity.refreshHeader();
    }
}
