/*
 * Lazily created singleton that keeps up to three candidate icon ads in priority slots (primary,
 * secondary, fallback) and tells one listener when a slot changes. Loading first makes sure the
 * item's image file is on disk, downloading it if needed, then posts a task to the main thread
 * that fills the slot. getCurrentAd and CurrentAdNotifier read the slots in priority order. The
 * slots and listener are package-visible fields written directly by those tasks, and clear()
 * empties all three.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

public class IconAdManager {

    /**
     * Written only by getInstance; the posted tasks read it directly, so getInstance must have run
     * before any of them.
     */
    static IconAdManager instance;

    /**
     * Set true by loadIconAd and cleared by AdOverlayController after the first show event is
     * reported.
     */
    public static boolean autoShowEnabled = true;

    Listener listener;

    AdItem fallbackAd = null;

    AdItem secondaryAd = null;

    AdItem primaryAd = null;

    private IconAdManager() {
    }

    public static IconAdManager getInstance() {
        if (instance == null) {
            synchronized (IconAdManager.class) {
                if (instance == null) {
                    instance = new IconAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fills the primary slot; an item with no image URL is dropped. A cached image posts at once;
     * otherwise the image downloads to the stored path, or the icon_ad cache folder if none is
     * stored, and PrimaryDownloadCallback posts it on success.
     */
    public static synchronized void loadAndShow(AdItem ad) {
        if (ad == null) return;
        if (TextUtils.isEmpty(ad.getImageUrl())) return;
        String url = ad.getImageUrl();
        String path = AdCardRepository.getInstance().getLocalImagePath(url);
        if (fileExists(path)) {
            postPrimary(ad);
        } else {
            if (TextUtils.isEmpty(path)) {
                path = buildIconPath(url);
            }
            AdResourceDownloadManager.getInstance().enqueueSmall(url, path, new PrimaryDownloadCallback(ad));
        }
    }

    /**
     * show true targets the fallback slot and false the secondary slot; otherwise it works like
     * loadAndShow.
     */
    public synchronized void loadIconAd(AdItem ad, boolean show) {
        autoShowEnabled = true;
        if (ad == null) return;
        if (TextUtils.isEmpty(ad.getImageUrl())) return;
        String url = ad.getImageUrl();
        String path = AdCardRepository.getInstance().getLocalImagePath(url);
        if (fileExists(path)) {
            if (show) {
                postFallback(ad);
            } else {
                postSecondary(ad);
            }
        } else {
            if (TextUtils.isEmpty(path)) {
                path = buildIconPath(url);
            }
            AdResourceDownloadManager.getInstance().enqueueSmall(url, path, new ShowDownloadCallback(this, show, ad));
        }
    }

    /**
     * Null or empty paths and a SecurityException count as missing.
     */
    public static boolean fileExists(String path) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            try {
                result = file.exists();
            } catch (SecurityException e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Names the file with FileUtil.getFileName for the URL, inside the icon_ad folder of the cache
     * directory.
     */
    private static String buildIconPath(String url) {
        String name = FileUtil.getFileName(url, 0);
        String dirPath = FileUtil.getCacheDir() + "/icon_ad";
        return dirPath + "/" + name;
    }

    /**
     * Also reached on stop-flagged items and user closes; the listener is kept.
     */
    public static synchronized void clear() {
        if (instance != null) {
            instance.secondaryAd = null;
            instance.fallbackAd = null;
            instance.primaryAd = null;
        }
    }

    static void postFallback(AdItem ad) {
        CommonBusinessModule.getInstance().runOnMainThread(new FallbackAdTask(ad));
    }

    static void postSecondary(AdItem ad) {
        CommonBusinessModule.getInstance().runOnMainThread(new SecondaryAdTask(ad));
    }

    static void postPrimary(AdItem data) {
        CommonBusinessModule.getInstance().runOnMainThread(new PrimaryAdTask(data));
    }

    /**
     * isPlaceholder true sends the hide-only placeholder item instead of a stored ad.
     */
    public synchronized void notifyCurrent(boolean isPlaceholder) {
        CommonBusinessModule.getInstance().runOnMainThread(new CurrentAdNotifier(this, isPlaceholder));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The argument is not compared, so any call removes the current listener.
     */
    public void clearListener(Listener listener) {
        this.listener = null;
    }

    public AdItem getCurrentAd() {
        // Primary wins over secondary, which wins over fallback; null when all three are empty.
        return primaryAd != null ? primaryAd : secondaryAd != null ? secondaryAd : fallbackAd;
    }

    public static boolean isStopFlagged(AdItem ad) {
        return ad != null && ad.stopFlag;
    }

    // 8080808081L marks the red packet item
    public static boolean isRedPacket(AdItem ad) {
        return ad != null && ad.getId() == 8080808081L;
    }

    public interface Listener {
        void onAdChanged(AdItem ad);
    }

}
