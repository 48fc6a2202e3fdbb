package unnamed;

import java.io.File;

/**
 * Stand-in (see ProxyCacheServer): told how much of a URL is in the cache file, in percent.
 */
public interface CacheProgressListener {
    void onCacheProgress(File cacheFile, String url, int percent);
}
