package com.ralberen.live.cricket;

/**
 * Posted only by ScoreCardActivity.postUpdateTask(), which nothing calls; it does nothing.
 */
final class ScoreCardUpdateTask
        implements Runnable {

    /**
     * The activity argument is accepted but not stored.
     */
    ScoreCardUpdateTask(final ScoreCardActivity activity) {
    }

    @Override
    public final void run() {
    }
}
