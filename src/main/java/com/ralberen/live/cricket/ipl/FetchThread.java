package com.ralberen.live.cricket.ipl;

import android.content.Context;

import com.ralberen.live.cricket.CachedResponse;
import com.ralberen.live.cricket.HttpCache;

/**
 * Reads the cached response for dataUrl and passes it to the activity, then fetches the streams
 * again after each delay fetchStreams returns, until cancelled.
 */
final class FetchThread extends Thread {

	final LiveMatchStreaming activity;
	private volatile boolean cancelled;

	FetchThread(LiveMatchStreaming activity) {
		this.activity = activity;
	}

	public final void cancel() {

		cancelled = true;
		interrupt();
	}

	public final void run() {

		String result = null;

		try {

			CachedResponse cachedResp = HttpCache.readCache(activity, this.activity.dataUrl);

			if (cachedResp != null) {

				byte[] content = cachedResp.getData();

				if (content != null)
					result = new String(content);

				// If parsing fails, the "pref" preferences are cleared.
				if (!this.activity.parseStreams(result))
					this.activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().clear()
							.commit();
			}
		} catch (Exception e) {
		}

		// onDataReceived runs whenever text was read, even if parsing failed.
		if (result != null)
			this.activity.onDataReceived();

		// The progress bar is hidden on every path, including failures.
		this.activity.hideProgress();

		try {
			while (!cancelled)
				sleep(this.activity.fetchStreams());
		} catch (InterruptedException e) {
		}
	}
}
