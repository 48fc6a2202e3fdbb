package unnamed;

/**
 * Cache keys of downloaded URLs: the MD5 of the address.
 */
public class CacheUtils {
    public static String computeKey(String url) {
        return CryptoUtils.hash(url);
    }
}
