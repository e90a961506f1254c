/*
 * Web client for the scorecard screen: it shows progress while a page loads and hides it when
 * done, hides three page elements by script after each load, and keeps followed links inside the
 * same view.
 */
package com.ralberen.live.cricket.ipl;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class ScorecardWebClient extends WebViewClient {

	final ScorecardDisplyActivity activity;

	ScorecardWebClient(ScorecardDisplyActivity activity) {
		this.activity = activity;
	}

	public final void onPageFinished(WebView view, String url) {

		activity.hideProgress();

		// A finished url containing currentUrl clears history, so Back from the start page leaves
		// the screen; any other url becomes the new currentUrl.
		if ((activity.currentUrl != null) && url.contains(activity.currentUrl))
			view.clearHistory();
		else
			activity.currentUrl = url;
		// Script failures are ignored, and the view is made visible only if every call before it
		// returns normally.
		try {
			activity.webView
					.loadUrl("javascript:(function() { document.getElementsByTagName('div')[1].style.display = 'none'; })()");
			activity.webView
					.loadUrl("javascript:(function() { document.getElementById('add-con').style.display = 'none'; })()");
			activity.webView
					.loadUrl("javascript:(function() { document.getElementById('botam-con').style.display = 'none'; })()");
			activity.webView.setVisibility(View.VISIBLE);
		} catch (Throwable t) {
		}
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
		activity.showProgress();
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		// Replaces the failed page with a blank one before telling the user.
		view.loadUrl("about:blank");
		Toast.makeText(activity.getBaseContext(),
				"News Details not found", Toast.LENGTH_LONG).show();
	}

	/**
	 * Loading the url here and returning true keeps every followed link inside this WebView.
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);
		activity.showProgress();

		return true;
	}
}
