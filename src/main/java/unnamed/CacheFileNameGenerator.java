package unnamed;

/**
 * Names the cache file of a downloaded URL.
 */
public interface CacheFileNameGenerator {
    String generate(String url);
}
