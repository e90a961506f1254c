/*
 * WebViewClient for the FlashPlayer that reports page loads back to the player and keeps
 * about:blank out of the normal flow. A page start shows the player's progress and a page finish
 * hides it. A load error replaces the page with about:blank and asks the player to show a link
 * error. The blank-page checks in the history, start and finish callbacks keep that placeholder
 * from reaching the default handling. Apart from shouldOverrideUrlLoading, the remaining overrides
 * only delegate to WebViewClient.
 */
package com.ralberen.live.cricket;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class FlashWebViewClient extends WebViewClient {

    final FlashPlayer player;

    FlashWebViewClient(FlashPlayer player) {
        this.player = player;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url,
                                       boolean isReload) {
        // The match ignores letter case, so "ABOUT:BLANK" is held back from the default history
        // update as well.
        if (!url.equalsIgnoreCase("about:blank")) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!url.equalsIgnoreCase("about:blank")) {
            super.onPageFinished(view, url);
        } else {
            if (!url.equalsIgnoreCase("about:blank")) {
                view.loadUrl("about:blank");
            }
        }
        // Runs after every finished load, blank or not, pairing with showProgress in
        // onPageStarted.
        player.hideProgress();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!url.equalsIgnoreCase("about:blank")) {
            super.onPageStarted(view, url, favicon);
        } else {
            if (!url.equalsIgnoreCase("about:blank")) {
                view.loadUrl("about:blank");
            }
        }
        // Also runs for about:blank, so the blank load started by onReceivedError shows progress
        // until its own onPageFinished hides it.
        player.showProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Replaces whatever the failed load displayed; the start and finish callbacks for this
        // load take the blank-page branches above.
        view.loadUrl("about:blank");
        player.showLinkError();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
                                          HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg,
                                   Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts true, so every path returns true and WebView does no loading of its own for the
        // navigation.
        boolean overriden = true;

        // A non-blank URL is loaded explicitly in this same WebView; for about:blank the method
        // returns true without loading anything.
        if (!url.equalsIgnoreCase("about:blank")) {
            view.loadUrl(url);
        } else {
            if (!url.equalsIgnoreCase("about:blank")) {
                overriden = false;
            }
        }
        return overriden;
    }
}
