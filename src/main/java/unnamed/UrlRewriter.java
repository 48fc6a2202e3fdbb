package unnamed;

import java.net.URL;

/**
 * Rewrites API addresses before they are requested. Without a resolved address for a host the URL
 * is used as given, so requests go to the host the settings name.
 */
public class UrlRewriter {
    private static final UrlRewriter instance = new UrlRewriter();

    public static UrlRewriter getInstance() {
        return instance;
    }

    public URL rewriteUrl(URL url) {
        return url;
    }
}
