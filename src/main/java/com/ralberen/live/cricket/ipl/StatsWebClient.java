/*
 * Web client for the stats screen: it shows the progress indicator while a page loads, hides it
 * when loading ends, keeps the activity's url field following the current page, and replaces a
 * failed page with a blank one plus a message.
 */
package com.ralberen.live.cricket.ipl;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class StatsWebClient extends WebViewClient {

	final MoreStatsActivity activity;

	StatsWebClient(MoreStatsActivity activity) {
		this.activity = activity;
	}

	public final void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
		activity.hideProgress();

		// Keeps activity.url while the loaded url still contains it. Otherwise the loaded url
		// replaces it.
		if ((activity.url == null) || !url.contains(activity.url))
			activity.url = url;
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
		activity.showProgress();
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		// The blank page also reaches onPageFinished, which sets activity.url to about:blank
		// unless that address already contains it.
		view.loadUrl("about:blank");
		Toast.makeText(activity.getBaseContext(),
				"No Statistics found, Please come again later",
				Toast.LENGTH_LONG).show();
	}
}
