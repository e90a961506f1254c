/*
 * Drives page loading in the flash player's WebView and reports progress back to FlashPlayer. Each
 * page start shows the spinner and each page finish hides it. On a load error the view switches to
 * "about:blank" and the player shows its error. All other URLs stay in this view. Most other
 * callbacks only pass through to WebViewClient.
 */
package com.ralberen.livetv;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FlashWebViewClient extends WebViewClient {

    final FlashPlayer player;

    FlashWebViewClient(FlashPlayer flashplayer) {
        player = flashplayer;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webview, String s, boolean flag) {
        // The "about:blank" URL loaded after errors is kept out of the visited history.
        if (!s.equalsIgnoreCase("about:blank"))
            super.doUpdateVisitedHistory(webview, s, flag);
    }

    @Override
    public final void onFormResubmission(WebView webview, Message message, Message message1) {
        super.onFormResubmission(webview, message, message1);
    }

    @Override
    public final void onLoadResource(WebView webview, String s) {
        super.onLoadResource(webview, s);
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        // Only real pages reach the base handler, but the spinner is hidden for every page either
        // way.
        if (!s.equalsIgnoreCase("about:blank"))
            super.onPageFinished(webview, s);
        else if (!s.equalsIgnoreCase("about:blank"))
            webview.loadUrl("about:blank");
        // The progress indicator is hidden for every finished page, including "about:blank".
        FlashPlayer.hideProgress(player);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        if (!s.equalsIgnoreCase("about:blank"))
            super.onPageStarted(webview, s, bitmap);
        else if (!s.equalsIgnoreCase("about:blank"))
            webview.loadUrl("about:blank");
        // Runs for every page start, including "about:blank", so the spinner shows on each new
        // load.
        player.showProgress();
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1) {
        // Loading "about:blank" clears the broken page, and that load in turn fires onPageStarted
        // and onPageFinished.
        super.onReceivedError(webview, i, s, s1);
        webview.loadUrl("about:blank");
        // Lets FlashPlayer show its error UI after the page is replaced.
        player.showLoadError();
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler httpauthhandler, String s, String s1) {
        super.onReceivedHttpAuthRequest(webview, httpauthhandler, s, s1);
    }

    @Override
    public final void onScaleChanged(WebView webview, float f, float f1) {
        super.onScaleChanged(webview, f, f1);
    }

    @Override
    public final void onTooManyRedirects(WebView webview, Message message, Message message1) {
        super.onTooManyRedirects(webview, message, message1);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView webview, KeyEvent keyevent) {
        super.onUnhandledKeyEvent(webview, keyevent);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView webview, KeyEvent keyevent) {
        return super.shouldOverrideKeyEvent(webview, keyevent);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        boolean flag = true;
        // Every URL other than "about:blank" is loaded in this WebView. The method always returns
        // true.
        if (!s.equalsIgnoreCase("about:blank"))
            webview.loadUrl(s);
        else
        if (!s.equalsIgnoreCase("about:blank"))
            flag = false;
        return flag;
    }
}
