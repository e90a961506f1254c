package com.ralberen.livetv;

/**
 * Container class for Cache File
 *
 */
public final class CacheEntry {

    /**
     * Raw cached text, plus the file's modification time in epoch milliseconds.
     */
    String content;
    long modifiedTime;

    /**
     * Create a Cache Entry
     * @param content       Content of the cache entry
     * @param modifiedTime  Last Modified Time of the cache
     */
    public CacheEntry(String content, long modifiedTime) {
        this.content = content;
        this.modifiedTime = modifiedTime;
    }
}
