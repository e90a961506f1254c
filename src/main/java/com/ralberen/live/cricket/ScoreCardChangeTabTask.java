/*
 * Runnable that switches the scorecard to the innings tab numbered 1 to 4 by passing that tab's
 * view to changeTab; any other number does nothing. It looks up views, so it belongs on the UI
 * thread.
 */
package com.ralberen.live.cricket;

import com.adwix.crickett20.R;

final class ScoreCardChangeTabTask
        implements Runnable {
    final ScoreCardActivity activity;
    /**
     * One-based: 1 is the first innings tab; 0 or 5 matches no case.
     */
    private final int tabIndex;

    ScoreCardChangeTabTask(final ScoreCardActivity activity,
                           final int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        switch (tabIndex) {
            case 1: {
                activity.changeTab(activity.findViewById(R.id.tab_innings1));
                break;
            }
            case 2: {
                activity.changeTab(activity.findViewById(R.id.tab_innings2));
                break;
            }
            case 3: {
                activity.changeTab(activity.findViewById(R.id.tab_innings3));
                break;
            }
            case 4: {
                activity.changeTab(activity.findViewById(R.id.tab_innings4));
                break;
            }
        }
    }
}
