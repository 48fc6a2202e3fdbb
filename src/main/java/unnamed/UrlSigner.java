package unnamed;

/**
 * Signs a statistics URL: the MD5 of the whole address is appended as "sign", so the server can
 * tell a complete request from a cut one.
 */
public class UrlSigner {
    public static String sign(String url) {
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "sign=" + CryptoUtils.hash(url);
    }
}
