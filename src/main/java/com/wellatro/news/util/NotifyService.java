package com.wellatro.news.util;

import unnamed.PrefetchManager;

/**
 * What the background fetch of news has left for the lists.
 */
public class NotifyService {
    /** Whether prefetched cards wait to be shown, so a failed fetch has something to show. */
    public static boolean isPrefetchCacheAvailable() {
        return !PrefetchManager.getResults().isEmpty();
    }
}
