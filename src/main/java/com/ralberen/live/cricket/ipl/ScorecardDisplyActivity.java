/*
 * Web screen that picks what to load from its intent extras: a news item's link first, then
 * team_url, then selected_match. Only http and https addresses are loaded. In the match case the
 * page starts hidden with progress shown and images blocked, and ScorecardWebClient reveals it
 * after loading and uses currentUrl to trim history.
 */
package com.ralberen.live.cricket.ipl;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.model.NewsItem;

public class ScorecardDisplyActivity extends Activity implements
		View.OnClickListener {

	WebView webView;
	String currentUrl;

	private static boolean isWebUrl(String url) {

		if (TextUtils.isEmpty(url))
			return false;

		String scheme = Uri.parse(url).getScheme();

		return "http".equalsIgnoreCase(scheme)
				|| "https".equalsIgnoreCase(scheme);
	}

	public final void hideProgress() {

		findViewById(R.id.progressBar1).setVisibility(View.GONE);
	}

	public final void showProgress() {

		findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {

		// Back first walks the web history and leaves the screen only when there is none.
		WebView webView = (WebView) findViewById(R.id.news_displayer);

		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back_button:
			finish();
			break;
		}
	}

	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.scorecard_disply_layout);

		// A news item wins over team_url and selected_match even when its link is rejected, in
		// which case nothing is loaded.
		NewsItem newsItem = (NewsItem) getIntent().getSerializableExtra(
				"selected_news");

		WebView webView = (WebView) findViewById(R.id.news_displayer);

		WebSettings settings = webView.getSettings();

		if (settings != null) {
			settings.setJavaScriptEnabled(true);
			settings.setPluginsEnabled(true);
		}

		this.webView = webView;

		String teamUrl = getIntent().getStringExtra("team_url");

		if (newsItem != null) {

			String link = newsItem.getLink();

			if (isWebUrl(link)) {
				// is_mobile defaults to true, so without the extra the link is loaded appended to
				// a fixed prefix url.
				if (getIntent().getBooleanExtra("is_mobile", true))
					webView.loadUrl("http://www.google.com/gwt/x?u=" + link);
				else
					webView.loadUrl(link);
			}

		} else if (!TextUtils.isEmpty(teamUrl)) {

			if (isWebUrl(teamUrl)) {
				webView.loadUrl(teamUrl);
				// Recorded so ScorecardWebClient can clear history when this start page finishes
				// loading again.
				currentUrl = teamUrl;
			}
			((TextView) findViewById(R.id.back_button)).setText("Teams");

		} else {

			showProgress();

			String selectedMatch = getIntent()
					.getStringExtra("selected_match");

			if (isWebUrl(selectedMatch)) {
				webView.loadUrl(selectedMatch);
				currentUrl = selectedMatch;
			}

			if (settings != null) {

				// These settings apply only to the match view; the page stays hidden until
				// ScorecardWebClient.onPageFinished makes it visible.
				settings.setUserAgentString("emr");
				settings.setBlockNetworkImage(true);
				settings.setLoadsImagesAutomatically(false);
				settings.setTextSize(WebSettings.TextSize.NORMAL);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
				webView.setVisibility(View.GONE);

			}
		}

		webView.setWebViewClient(new ScorecardWebClient(this));
	}
}
