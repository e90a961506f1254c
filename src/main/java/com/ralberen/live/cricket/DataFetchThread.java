/*
 * Background poller for MainActivity. It first fills the lists from the HTTP cache so links show
 * before the network answers, then loops on refreshData. cancel sets the flag and interrupts, so a
 * sleeping thread wakes and leaves the loop at once.
 */
package com.ralberen.live.cricket;

/**
 * Shows the cached links first, then polls refreshData and sleeps the wait it returns (in ms)
 * between polls, until cancelled.
 */
final class DataFetchThread extends Thread {

    final MainActivity activity;
    /**
     * Volatile so the loop sees a cancel made from another thread.
     */
    private volatile boolean cancelled;

    DataFetchThread(MainActivity activity) {
        this.activity = activity;
    }

    public final void cancel() {
        cancelled = true;
        interrupt();
    }

    @Override
    public final void run() {
        try {
            CachedResponse cachedResp = HttpCache.readCache(activity, activity.dataUrl);
            if (cachedResp != null && cachedResp.getData() != null) {
                if (activity.loadLinks(new String(cachedResp.getData())))
                    MainActivity.hideProgressImage(activity);
            }
        } catch (Exception e) {
        }

        while (!cancelled) {
            long wait = activity.refreshData();
            try {
                if (!cancelled)
                    sleep(wait);
            } catch (InterruptedException e) {
            }
        }
    }
}
