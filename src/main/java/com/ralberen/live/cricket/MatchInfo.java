/*
 * Holds one match listing: a link and a cleaned title fixed at construction, plus start, place,
 * quality, rank and a finished flag that setters fill in later. It implements Serializable, and
 * every field is a String, int or boolean, so instances serialize as a whole.
 */
package com.ralberen.live.cricket;

import java.io.Serializable;

public final class MatchInfo
        implements Serializable {
    private String start;
    private String place;
    private int quality;
    /**
     * Starts false; markFinished is the only writer, so the flag only ever goes from false to
     * true.
     */
    private boolean finished;
    private String link;
    private String title;
    private int rank;

    public MatchInfo(final String link,
                     final String title) {
        this.link = link;
        // Strips every "&nbsp;" and "&#187;" entity before upper-casing, so "Final&nbsp;&#187;"
        // becomes "FINAL". A null title throws NullPointerException here.
        this.title = title.replaceAll("&nbsp;", "").replaceAll("&#187;", "").toUpperCase();
        // The default rank is 10 000; setRank replaces it.
        rank = 10000;
    }

    public final String getLink() {
        return link;
    }

    public final void setQuality(final int quality) {
        this.quality = quality;
    }

    public final void setStart(final String start) {
        this.start = start;
    }

    public final String getTitle() {
        return title;
    }

    public final void setRank(final int rank) {
        this.rank = rank;
    }

    public final void setPlace(final String place) {
        this.place = place;
    }

    public final String getStart() {
        return start;
    }

    public final String getPlace() {
        return place;
    }

    public final int getQuality() {
        return quality;
    }

    public final int getRank() {
        return rank;
    }

    public final void markFinished() {
        finished = true;
    }

    public final boolean isFinished() {
        return finished;
    }
}
