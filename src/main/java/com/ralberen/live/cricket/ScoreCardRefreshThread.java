package com.ralberen.live.cricket;

import org.w3c.dom.Document;

/**
 * Background poller that refreshes the live scorecard about once a minute until stopped.
 */
final class ScoreCardRefreshThread
        extends Thread {
    volatile boolean stopped;
    final ScoreCardActivity activity;
    private int innings;

    public ScoreCardRefreshThread(final ScoreCardActivity activity,
                                  final int innings) {
        super();
        this.activity = activity;
        this.innings = innings;
    }

    /**
     * Changing the innings also clears the stop flag, but a thread whose loop has already ended
     * does not restart.
     */
    public final void setInnings(final int innings) {
        this.innings = innings;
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
                    Thread.sleep(1 * 60 * 1000);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                // The flag is checked again after sleeping, so a stop requested during the wait
                // skips the fetch.
                if (!stopped) {
                    activity.showProgress();
                    Document document = activity.fetchMatchBody();
                    activity.onMatchUpdate(document, innings);
                    activity.hideProgress();
                }
            }
        } catch (Exception ignore) {
            activity.hideProgress();
        }
    }
}
