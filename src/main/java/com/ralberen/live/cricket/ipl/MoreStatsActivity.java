/*
 * Shows a statistics web page in a WebView with JavaScript on and network images blocked. The back
 * key first steps through the page history, and a click on the back_button view finishes the
 * activity. showProgress and hideProgress toggle progressBar1.
 */
package com.ralberen.live.cricket.ipl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.adwix.crickett20.R;

public class MoreStatsActivity extends Activity implements View.OnClickListener {
    String url;


    public final void hideProgress() {
        View progress = this
                .findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
    }


    public final void showProgress() {
        View progress = this
                .findViewById(R.id.progressBar1);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Check back press
        WebView webView = (WebView) this.findViewById(R.id.news_displayer);
        // Going back inside the WebView first means the back key leaves the screen only once the
        // page history is used up.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_stats);
        WebView webView = (WebView) this
                .findViewById(R.id.news_displayer);
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setPluginsEnabled(true);
            // Images from the network are not fetched, so pages load with text and layout only.
            settings.setBlockNetworkImage(true);
        }
        webView.setWebViewClient(new StatsWebClient(this));

        webView.loadUrl("http://m.ipl.indiatimes.com/statistics");

    }


}
