package com.ralberen.live.cricket;

import java.io.Serializable;

/**
 * Serializable data for one match entry, passed between components.
 */
public final class MatchInfo
        implements Serializable {
    private String info;
    private String result;
    private int index;
    private boolean finished;
    private String link;
    private String title;
    private int timeout;

    public MatchInfo(final String link,
                     final String title) {
        this.link = link;
        // Strips the HTML entities for a non-breaking space and a right guillemet, then
        // uppercases. A null title throws here.
        this.title = title.replaceAll("&nbsp;", "").replaceAll("&#187;", "").toUpperCase();
        // The default timeout is 10 000; setTimeout replaces it.
        timeout = 10000;
    }

    public final String getLink() {
        return link;
    }

    public final void setIndex(final int index) {
        this.index = index;
    }

    public final void setInfo(final String info) {
        this.info = info;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTimeout(final int timeout) {
        this.timeout = timeout;
    }

    public final void setResult(final String result) {
        this.result = result;
    }

    public final String getInfo() {
        return info;
    }

    public final String getResult() {
        return result;
    }

    public final int getIndex() {
        return index;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final void markFinished() {
        finished = true;
    }

    public final boolean isFinished() {
        return finished;
    }
}
