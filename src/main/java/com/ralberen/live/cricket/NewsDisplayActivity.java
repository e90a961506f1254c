/*
 * Screen that loads one news item's link in a WebView using the scorecard layout; the back button
 * finishes it.
 */
package com.ralberen.live.cricket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.adwix.crickett20.R;
import com.ralberen.live.cricket.model.NewsItem;

/**
 * Shows the story page of the "selected_news" item in a WebView; NewsWebViewClient drives the
 * progress bar.
 */
public class NewsDisplayActivity extends Activity implements
		View.OnClickListener {

	public final void hideProgressBar() {

		findViewById(R.id.progressBar1).setVisibility(View.GONE);
	}

	public final void showProgressBar() {

		findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.scorecard_disply_layout);

		// The item arrives serialized in the intent from the news list; a missing extra leaves it
		// null, and getLink below then throws.
		NewsItem newsItem = (NewsItem) getIntent().getSerializableExtra(
				"selected_news");

		WebView webView = (WebView) findViewById(R.id.news_displayer);
		// Set before loadUrl so the first page's events already reach the client.
		webView.setWebViewClient(new NewsWebViewClient(this));
		webView.loadUrl(newsItem.getLink());
	}
}
