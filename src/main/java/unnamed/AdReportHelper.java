package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fills the macros of ad click and tracking URLs (__AID__ the ad, __TS__ the time in
 * milliseconds, __IP__ the client's address as the ad server gave it) and calls tracking URLs.
 */
public class AdReportHelper {

    /** encode URL-encodes the values put in. */
    public static String buildUrl(String url, String adId, boolean encode) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String ip = AdActionHelper.clientIp == null ? "" : AdActionHelper.clientIp;
        return url.replace("__AID__", value(adId, encode))
                .replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__IP__", value(ip, encode));
    }

    public static String buildClickUrl(String url, String adId) {
        return buildUrl(url, adId, false);
    }

    public static String buildTrackingUrl(String url, String adId, boolean encode) {
        return buildUrl(url, adId, encode);
    }

    /** Calls each tracking URL once, its macros filled. */
    public static void reportUrls(String[] urls, String adId, boolean encode) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                new ExposeAdHandler(buildTrackingUrl(url, adId, encode), null).dispatch();
            }
        }
    }

    private static String value(String value, boolean encode) {
        if (value == null) {
            return "";
        }
        try {
            return encode ? URLEncoder.encode(value, "utf-8") : value;
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
