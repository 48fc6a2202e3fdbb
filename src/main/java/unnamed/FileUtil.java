package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the app keeps its files. Data (lists, user data, channels) lives under the app's files
 * directory, caches and images under its cache directory. A cached image of a URL is named by the
 * URL's digest and a size variant (0 the original, 3, 4, 6, 7 the sizes the views ask for), so
 * every caller that saves or looks up one image reaches the same file.
 */
public class FileUtil {
    /** Set while the interest answers still have to be sent; the splash flow clears it. */
    public static boolean interestFlag = false;

    private static Context context() {
        return AppContext.getContext();
    }

    private static String ensure(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getStorageRoot() {
        return ensure(context().getFilesDir());
    }

    public static String getDataDir() {
        return getStorageRoot();
    }

    public static String getBaseDir() {
        return getStorageRoot();
    }

    public static String getRootDir() {
        return getStorageRoot();
    }

    /** The cache directory, where the glory levels the open-app answer brings are kept. */
    public static String getBasePath() {
        return getCacheDir();
    }

    public static String getBaseUrl() {
        return getCacheDir();
    }

    public static String getCacheDir() {
        return ensure(context().getCacheDir());
    }

    public static String getCacheRoot() {
        return getCacheDir();
    }

    public static String getCacheDirPath() {
        return getCacheDir();
    }

    public static String getImageRootDir() {
        return ensure(new File(getCacheDir(), "image"));
    }

    public static String getImageDir() {
        return getImageRootDir();
    }

    public static String getImageCacheDir() {
        return getImageRootDir();
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageEnabled() {
        return hasExternalStorage();
    }

    /** The file name of a URL's image in a size variant. */
    public static String getFileName(String url, int variant) {
        return CryptoUtils.hash(url) + "_" + variant;
    }

    public static String getFilePath(String url, int variant) {
        return getFileName(url, variant);
    }

    public static String toFileName(String url, int variant) {
        return getFileName(url, variant);
    }

    public static String getContent(String url, int variant) {
        return getFileName(url, variant);
    }

    public static String getNameForUrl(String url, int variant) {
        return getFileName(url, variant);
    }

    /** The full path of a URL's cached image in a size variant. */
    public static String getImagePath(String url, int variant) {
        return getImageDir() + File.separator + getFileName(url, variant);
    }

    public static String getCachePath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String getImageFilePath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String getCachedImagePath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String getLocalPath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String toLocalPath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String toByteCachePath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String getThumbnailPath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String getImageCachePath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String buildCachePath(String url, int variant) {
        return getImagePath(url, variant);
    }

    public static String getCachedFilePath(String url, int variant) {
        return getImagePath(url, variant);
    }

    /** The address of an image in a size variant, the key of its memory and byte caches. */
    public static String getImageUrl(String url, int variant) {
        if (variant == 0 || TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "type=" + variant;
    }

    /** A path on this device rather than an address. */
    public static boolean isLocalFile(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("/") || url.startsWith("file:"));
    }

    /** An address the image server already serves, or a local file. */
    public static boolean isHostedImageUrl(String url) {
        return isLocalFile(url) || (!TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("/image/"));
    }

    /** Deletes cached images not used for the given number of days. */
    public static void clearCache(int days) {
        File[] files = new File(getImageRootDir()).listFiles();
        if (files == null) {
            return;
        }
        long limit = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < limit) {
                file.delete();
            }
        }
    }
}
