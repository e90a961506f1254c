/*
 * Holds cached bytes together with the file modification time, in milliseconds, at which they were
 * stored; HttpCache.readCache builds it.
 */
package com.ralberen.live.cricket;

public final class CachedResponse {
    private long timestamp;
    private byte[] data;

    public CachedResponse(long timestamp, byte[] data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final byte[] getData() {
        return data;
    }
}
