package unnamed;

import java.util.Date;

/**
 * Data model class for a cache entry of network response
 */
public final class CacheEntry {
    /** Key for the cache entry, including methods and url*/
    public final String key;

    /** Cached value */
    public final String value;

    /** The time when the cache entry is inserted */
    public final long timestamp;

    /**
     * Stamps the entry with the current wall-clock time in milliseconds.
     */
    public CacheEntry(int method, String url, String value) {
        this(buildKey(method, url), value, System.currentTimeMillis());
    }

    public CacheEntry(String key, String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
        this.key = key;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(key)
                .append(" inserted at ")
                .append(new Date(timestamp))
                .append(", value = ")
                .append(value);

        return sb.toString();
    }

    /**
     * Builds the cache key from the request method (0 for GET) and the url.
     */
    public static String buildKey(int method, String url) {
        // Any method other than 0 gets the POST_ prefix, so a method 1 and a method 2 request for
        // "u" share the key "POST_u".
        return (method == 0) ?
                ("GET_" + url) : ("POST_" + url);
    }
}
