package com.ralberen.live.cricket;

import org.w3c.dom.Document;

/**
 * Background poller that refreshes the live scorecard about once a minute until stopped.
 */
final class ScoreCardRefreshThread
        extends Thread {
    volatile boolean stopped;
    final ScoreCardActivity activity;
    private int interval;

    public ScoreCardRefreshThread(final ScoreCardActivity activity,
                                  final int interval) {
        super();
        this.activity = activity;
        this.interval = interval;
    }

    /**
     * Changing the interval also clears the stop flag, but a thread whose loop has already ended
     * does not restart.
     */
    public final void setInterval(final int interval) {
        this.interval = interval;
        stopped = false;
    }

    /**
     * Sets the stop flag; the loop ends at its next check.
     */
    public final void stopThread() {
        stopped = true;
    }

    @Override
    public final void run() {
        try {
            while (!stopped) {
                try {
                    // The wait is fixed at 60 000 ms; the interval field does not set the delay.
                    Thread.sleep(1 * 60 * 1000);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                // The flag is checked again after sleeping, so a stop requested during the wait
                // skips the fetch.
                if (!stopped) {
                    activity.showProgress();
                    Document document = activity.fetchMatchBody();
                    // The interval value is passed through as the second argument of
                    // onMatchUpdate.
                    activity.onMatchUpdate(document, interval);
                    activity.hideProgress();
                }
            }
        } catch (Exception ignore) {
            activity.hideProgress();
        }
    }
}
