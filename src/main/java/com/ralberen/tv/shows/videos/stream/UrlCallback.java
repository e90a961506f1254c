/*
 * Receives the result of a UrlFetchThread: either the resolved stream URLs or a failure notice.
 */
package com.ralberen.tv.shows.videos.stream;

public interface UrlCallback {
	public void onUrlsResolved(String[] urls);
	public void onFailure();

}
