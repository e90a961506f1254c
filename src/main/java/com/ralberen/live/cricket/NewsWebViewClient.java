/*
 * WebView client for the news detail screen. It shows the activity's progress bar when a page
 * starts loading and hides it when the page finishes. On a load error it replaces the page with
 * about:blank and shows a long toast.
 */
package com.ralberen.live.cricket;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class NewsWebViewClient extends WebViewClient {
    final NewsDisplayActivity activity;

    NewsWebViewClient(NewsDisplayActivity newsdisplayactivity) {
        activity = newsdisplayactivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String paramString) {
        super.onPageFinished(webView, paramString);
        this.activity.hideProgressBar();
    }

    @Override
    public final void onPageStarted(WebView webView, String paramString,
                                    Bitmap paramBitmap) {
        super.onPageStarted(webView, paramString, paramBitmap);
        this.activity.showProgressBar();
    }

    @Override
    public final void onReceivedError(WebView webView, int paramInt,
                                      String paramString1, String paramString2) {
        super.onReceivedError(webView, paramInt, paramString1, paramString2);
        // Loads a blank page so that the failed page's content does not stay on screen under the
        // toast.
        webView.loadUrl("about:blank");
        Toast.makeText(activity.getBaseContext(),
                "News Details not found", Toast.LENGTH_LONG).show();
    }
}
