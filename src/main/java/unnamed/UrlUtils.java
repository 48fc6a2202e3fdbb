/*
 * Names cache files for download urls. generate prefers a path built from the DownloadEntity2
 * stored under the url and otherwise falls back to buildCacheKey. appendValidTime tags a url with
 * a validTimeLocalUse parameter. buildCacheKey later strips that parameter out of the keyed url
 * and turns its value into a file-name suffix. resolveUrl joins relative urls onto a base.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils implements CacheFileNameGenerator {
    private static final String TAG = UrlUtils.class.getSimpleName();
    private DownloadCacheMaps cacheMaps = null;

    public UrlUtils(DownloadCacheMaps cacheMaps){
        this.cacheMaps = cacheMaps;
    }

    @Override
    public String generate(String url) {
        String fileName;
        // A url mapped to null, or an entity lacking dir or fileName, also falls through to the
        // key. With null cacheMaps, every url does.
        if (cacheMaps != null && cacheMaps.entityMap.containsKey(url)) {
            DownloadEntity2 entity = cacheMaps.entityMap.get(url);
            fileName = buildFileName(entity);
            if (!TextUtils.isEmpty(fileName)) {
                return fileName;
            }
            if (entity != null) {
                entity.getTimestamp();
            }
        }
        // Passing 0 means only a validTimeLocalUse parameter in the url can add a time suffix.
        fileName = buildCacheKey(url, 0);
        return fileName;
    }

    public static String buildFileName(DownloadEntity2 entity) {
        if (entity == null || TextUtils.isEmpty(entity.getDir()) || TextUtils.isEmpty(entity.getFileName())) {
            return null;
        }

        String url = entity.getUrl();
        String dir = entity.getDir();
        String fileName = entity.getFileName();

        fileName = dir + '/' + fileName;

        String extension = extractExtension(url);
        // Unboxed here, so a null timestamp throws NullPointerException. For example, dir "d",
        // fileName "clip", timestamp 42 and a url ending in "/a.mp4" give "d/clip_42.mp4".
        long timeStamp = entity.getTimestamp();
        if (timeStamp > 0) {
            fileName += "_" + timeStamp;
        }

        if (!TextUtils.isEmpty(extension)) {
            fileName += "." + extension;
        }
        return fileName;
    }

    /**
     * 获取filePath
     */
    public static String buildCacheKey(String rawUrl, long validTime) {
        Uri uri = Uri.parse(rawUrl);

        String timeString = "";
        if (validTime > 0) {
            timeString = "_" + validTime;
        }

        String url = rawUrl;
        String extensionUrl = rawUrl;
        if (!uri.isOpaque()) {
            // The parameter's value replaces any validTime argument as the suffix. The keyed url
            // is rebuilt without it, keeping every value of the other parameters. For example, a
            // path ending "/a.mp4" with query "validTimeLocalUse=99&k=v" gives computeKey of the
            // url carrying only "k=v", followed by "_99.mp4".
            if (uri.getQueryParameterNames().contains("validTimeLocalUse")) {
                String timeUse = uri.getQueryParameter("validTimeLocalUse");
                timeString = "_" + timeUse;

                Uri.Builder urlBuilder = new Uri.Builder();
                urlBuilder.scheme(uri.getScheme())
                        .authority(uri.getAuthority())
                        .path(uri.getPath());
                extensionUrl = urlBuilder.toString();
                for (String key : uri.getQueryParameterNames()) {
                    if (!"validTimeLocalUse".equals(key)) {
                        for (String value : uri.getQueryParameters(key)) {
                            urlBuilder.appendQueryParameter(key, value);
                        }
                    }
                }
                url = urlBuilder.toString();
            }
        }

        String extension = extractExtension(extensionUrl);

        String filePath = CacheUtils.computeKey(url) + timeString;
        if (!TextUtils.isEmpty(extension)) {
            filePath += "." + extension;
        }
        return filePath;
    }

    private static String extractExtension(String url) {
        int index1 = url.lastIndexOf('.');
        int index2 = url.lastIndexOf('/');
        String extension = "";
        // Accepts only a dot after the last slash that is followed by at most four characters.
        // "a.mp4" gives "mp4" and "a.jpeg" gives "jpeg", but "a.mp4?k=v" gives "" because seven
        // characters follow the dot.
        if (index1 != -1 && index1 > index2 && (index1 + 2 + 4) > url.length()) {
            // .jpeg
            extension = url.substring(index1 + 1, url.length());
        }
        return extension;
    }

    public static String appendValidTime(String url, long validTime) {
        // Only times not earlier than now, in milliseconds, are added; otherwise the url comes
        // back unchanged.
        if (validTime >= System.currentTimeMillis() && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (!uri.isOpaque()) {
                Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme())
                        .authority(uri.getAuthority())
                        .path(uri.getPath());

                for (String key : uri.getQueryParameterNames()) {
                    builder.appendQueryParameter(key, uri.getQueryParameter(key));
                }
                builder.appendQueryParameter("validTimeLocalUse", String.valueOf(validTime));
                url = builder.toString();
            }
        }
        return url;
    }

    /** Resolves a relative url against base; an absolute url, or one with no base, stays as it is. */
    public static String resolveUrl(String url, String base) {
        if (TextUtils.isEmpty(base) || Uri.parse(url).isAbsolute()) {
            return url;
        }
        java.net.URI baseUri = java.net.URI.create(base);
        // A base with a host but an empty path is first given the path "/", so a relative "a"
        // resolves to "/a" under that host. URI.create throws IllegalArgumentException for a
        // malformed base.
        if (baseUri.getRawAuthority() != null && TextUtils.isEmpty(baseUri.getRawPath())) {
            baseUri = baseUri.resolve("/");
        }
        return baseUri.resolve(url).toString();
    }
}
