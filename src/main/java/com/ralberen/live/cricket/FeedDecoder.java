package com.ralberen.live.cricket;

/**
 * Turns a feed response into the bytes that VideoFeed parses; the feed is plain JSON text.
 */
final class FeedDecoder {

    /**
     * A null response (a failed fetch) throws, so the search reports the failure.
     */
    static byte[] decode(String response) {
        // Encodes with the platform default charset and does no validation.
        return response.getBytes();
    }

}
