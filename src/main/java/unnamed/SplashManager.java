/*
 * Keeps splash screen configs and a record of which of their images and videos are on disk, using
 * two greenDAO tables plus the static imageCache map from remote URL to local path. Configs are
 * saved from the server's list, and the pending ones, whose files are not cached, are found for
 * download. ImageFetchTask fetches one file and records it through updateLocalImage, which updates
 * the table and the map together. Active configs are matched with their local files, and
 * pickSplashByType, pickShuffled or pickRandomSplash choose one to show. The queries read
 * imageCache, which init fills from the table; prepare and complete drop outdated images and
 * configs around a check.
 */
package unnamed;

import android.database.SQLException;
import android.os.AsyncTask;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfigDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SplashManager {
    /**
     * Maps an image or video URL to its local file path. loadImageCache, release and clearCache
     * replace the whole map rather than clear it, so a reference a caller kept goes stale;
     * copyImageCache gives a snapshot instead.
     */
    public static Map<String, String> imageCache = new HashMap<>();
    /**
     * A shared zero-length result, so the getters return an empty array instead of null when
     * nothing matches.
     */
    private static SplashConfig[] EMPTY_SCREENS = new SplashConfig[0];

    public static void loadImageCache() {
        // A fresh map first, so a missing DAO or empty table leaves the cache empty rather than
        // holding old entries.
        imageCache = new HashMap<>();
        SplashLocalImageDao dao = AdDaoProvider.getSplashLocalImageDao();
        if (dao != null) {
            List<SentReport> lstImage = dao.queryBuilder()
                    .where(SplashLocalImageDao.Properties.localFilePath.isNotNull()).list();
            if (lstImage != null && lstImage.size() > 0) {
                imageCache.clear();
                for (SentReport item : lstImage) {
                    // The record's title holds the URL it was saved for and its url holds the
                    // local path, as updateLocalImage writes them.
                    imageCache.put(item.getTitle(), item.getUrl());
                }
                LogHelper.logError("AdvertisementLog", "Load Image Cache : " + imageCache.toString());
            }
        }
    }

    public static void copyImageCache(Map<String, String> cacheCopy) {
        // Adds into the caller's map without clearing it; entries for the same URL are
        // overwritten.
        cacheCopy.putAll(imageCache);
    }

    public static void dropSplashConfigs() {
        SplashScreenConfigDao dao = AdDaoProvider.getSplashScreenConfigDao();
        if (dao != null) {
            try {
                dao.deleteAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves imageCache untouched; clearCache resets the map after calling this.
     */
    public static void deleteLocalImages() {
        SplashLocalImageDao dao = AdDaoProvider.getSplashLocalImageDao();
        if (dao != null) {
            List<SentReport> lstImage = dao.loadAll();
            // A file is removed only when its stored path is non-empty and exists; the rows are
            // all deleted afterwards.
            for (SentReport item : lstImage) {
                if (!TextUtils.isEmpty(item.getUrl()) &&
                        new File(item.getUrl()).exists()) {
                    new File(item.getUrl()).delete();
                }
            }
            try {
                dao.deleteAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the config has a local image path and the image-record query ran; a
     * config saved without a local path still returns false.
     */
    public static boolean saveSplashScreen(SplashConfig config) {
        SplashScreenConfigDao dao = AdDaoProvider.getSplashScreenConfigDao();
        if (dao == null || config == null) {
            return false;
        }
        try {
            dao.insertOrReplace(config);

            SplashLocalImageDao imgDao = AdDaoProvider.getSplashLocalImageDao();
            if (imgDao != null && !TextUtils.isEmpty(config.getLocalImagePath())) {
                long endTime = config.getEndTime();
                // Only records for the same image URL that end earlier are extended, so the file
                // is kept at least as long as this config. Example: a record ending day 10 and a
                // config ending day 15 give day 15; a record ending day 20 is left.
                List<SentReport> lstImg = imgDao.queryBuilder().where(SplashLocalImageDao.Properties.imageUrl.eq(config.getImageUrl()))
                        .where(SplashLocalImageDao.Properties.endTime.lt(endTime)).list();
                if (null != lstImg) {
                    for (SentReport item : lstImg) {
                        item.setTime(endTime);
                    }
                    imgDao.updateInTx(lstImg);
                    LogHelper.logError("AdvertisementLog", "insertSplashScreenConfigs - update end time : " + String.valueOf(config.getEndTime()));
                    return true;
                }
            }
        } catch (SQLException e) {
            // A database error here deletes every stored config, so the table starts empty for the
            // next save.
            try {
                dao.deleteAll();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * isGif selects the video URL and path instead of the image ones. With no local path, records
     * for the URL are removed from table and map. A URL not yet cached gets a new record and map
     * entry, while a cached URL has its records pointed at the new path. Returns true when the
     * chosen branch completed.
     */
    public static boolean updateLocalImage(SplashConfig config,
                                           boolean isGif) {
        boolean res = false;
        SplashLocalImageDao dao = AdDaoProvider.getSplashLocalImageDao();
        String localImgPath = null;
        if (isGif) {
            localImgPath = config.getVideoPath();
        } else {
            localImgPath = config.getLocalImagePath();
        }
        String url;
        if (isGif) {
            url = config.getVideoUrl();
        } else {
            url = config.getImageUrl();
        }
        // Without a DAO or a URL nothing is changed and false is returned.
        if (dao != null && !TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(localImgPath)) {
                List<SentReport> lstImage = dao.queryBuilder().where(SplashLocalImageDao.Properties.imageUrl.eq(url)).list();
                if (null != lstImage) {
                    dao.deleteInTx(lstImage);
                    imageCache.remove(url);
                    LogHelper.logError("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " file is null on disk");
                } else {
                    return res;
                }
                res = true;
            } else if (!imageCache.containsKey(url)) {
                try {
                    imageCache.put(url, localImgPath);
                    SentReport splashImage = new SentReport();
                    // The record expires with the config; dropOutdatedCache compares this time
                    // against the start of today.
                    splashImage.setTime(config.getEndTime());
                    splashImage.setTitle(url);
                    splashImage.setUrl(localImgPath);
                    dao.insertInTx(new SentReport[]{splashImage});
                    res = true;
                    LogHelper.logError("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " new cache file added " + localImgPath);
                } catch (SQLiteFullException sfe) {
                    try {
                        dao.deleteAll();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                List<SentReport> lstImage =
                        dao.queryBuilder().where(SplashLocalImageDao.Properties.imageUrl.eq(url)).list();
                if (null != lstImage) {
                    if (lstImage.size() > 0) {
                        for (SentReport item : lstImage) {
                            item.setUrl(localImgPath);
                        }
                        dao.updateInTx(lstImage);
                    }
                } else {
                    return res;
                }
                res = true;
                LogHelper.logError("AdvertisementLog", "updateSplashScreenLocalImage : " + url + " update cache file" + localImgPath);
            }
        }
        return res;
    }

    /**
     * Finds configs ending after the start of today whose image URL, or for template 36 whose
     * video URL, has no imageCache entry, meaning their files still need fetching.
     */
    public static SplashConfig[] getPendingSplashScreens() {
        SplashConfig[] res = EMPTY_SCREENS;
        SplashScreenConfigDao dao = AdDaoProvider.getSplashScreenConfigDao();
        if (dao != null) {
            long startOfDay = DateUtil.getDayStart(System.currentTimeMillis());
            QueryBuilder<SplashConfig> queryBuilder = dao.queryBuilder();
            // The notIn lists are taken from imageCache when the query is built, so entries loaded
            // by loadImageCache are what exclude already cached files.
            queryBuilder.where(SplashScreenConfigDao.Properties.endTime.gt(startOfDay),
                    new WhereCondition[]{queryBuilder.or(SplashScreenConfigDao.Properties.imageUrl.notIn(imageCache.keySet().toArray()),
                            queryBuilder.and(SplashScreenConfigDao.Properties.template.eq(36),
                                    SplashScreenConfigDao.Properties.videoUrl.notIn(imageCache.keySet().toArray())))});
            List<SplashConfig> lstConfig = queryBuilder.list();
            if (lstConfig != null && lstConfig.size() > 0) {
                res = new SplashConfig[lstConfig.size()];
                for (int i = 0; i < lstConfig.size(); ++i) {
                    SplashConfig item = lstConfig.get(i);
                    resolveFields(item);
                    res[i] = item;
                }
            }
        }
        return res;
    }

    /**
     * Returns the stored path of the first record for the config's video URL (isGif) or image URL,
     * or null when there is none or no DAO.
     */
    private static String getLocalImagePath(SplashConfig splashConfig, boolean isGif) {
        String localImagePath = null;
        SplashLocalImageDao dao = AdDaoProvider.getSplashLocalImageDao();
        if (dao != null) {
            QueryBuilder<SentReport> queryBuilder = dao.queryBuilder();
            if (isGif) {
                queryBuilder.where(SplashLocalImageDao.Properties.imageUrl.eq(splashConfig.getVideoUrl()));
            } else {
                queryBuilder.where(SplashLocalImageDao.Properties.imageUrl.eq(splashConfig.getImageUrl()));
            }
            List<SentReport> localImages =
                    queryBuilder.list();
            if (localImages != null && localImages.size() > 0) {
                localImagePath = localImages.get(0).getUrl();
            }
        }
        return localImagePath;
    }

    /**
     * Today's configs: started on or before the start of today and ending on or after it, ordered
     * by ascending ad id. Local paths come from imageCache and are not checked on disk.
     */
    public static SplashConfig[] getActiveSplashScreens() {
        SplashConfig[] res = EMPTY_SCREENS;
        SplashScreenConfigDao dao = AdDaoProvider.getSplashScreenConfigDao();
        if (dao != null) {
            long startOfDay = DateUtil.getDayStart(System.currentTimeMillis());
            List<SplashConfig> lstConfig = dao.queryBuilder().where(SplashScreenConfigDao.Properties.startTime
                            .le(startOfDay))
                    .where(SplashScreenConfigDao.Properties.endTime.ge(startOfDay))
                    .orderAsc(SplashScreenConfigDao.Properties.adId).list();
            if (lstConfig != null && lstConfig.size() > 0) {
                res = new SplashConfig[lstConfig.size()];
                for (int i = 0; i < lstConfig.size(); ++i) {
                    res[i] = lstConfig.get(i);
                    resolveFields(res[i]);
                    if (imageCache.containsKey(res[i].getImageUrl())) {
                        res[i].setLocalImagePath(imageCache.get(res[i].getImageUrl()));
                    }
                    // A video path is only filled for template 36.
                    if ((res[i].getTemplate() == 36) &&
                            imageCache.containsKey(res[i].getVideoUrl())) {
                        res[i].setVideoPath(imageCache.get(res[i].getVideoUrl()));
                    }
                }
            }
        }
        return res;
    }

    /**
     * Every stored config regardless of date. Unlike getActiveSplashScreens, paths are read from
     * the image table, with imageCache only deciding whether to look them up.
     */
    public static SplashConfig[] getAllSplashScreens() {
        SplashConfig[] res = EMPTY_SCREENS;
        SplashScreenConfigDao dao = AdDaoProvider.getSplashScreenConfigDao();
        if (dao != null) {
            List<SplashConfig> lstConfig = dao.loadAll();
            if (lstConfig != null && lstConfig.size() > 0) {
                res = new SplashConfig[lstConfig.size()];
                for (int i = 0; i < lstConfig.size(); ++i) {
                    res[i] = lstConfig.get(i);
                    resolveFields(res[i]);
                    LogHelper.logVerbose("AdvertisementLog", "getAllSplashScreens config:" + res[i].toString());
                    if (imageCache.containsKey(res[i].getImageUrl())) {
                        res[i].setLocalImagePath(
                                getLocalImagePath(res[i], false)
                        );
                    }
                    if ((res[i].getTemplate() == 36) &&
                            imageCache.containsKey(res[i].getVideoUrl())) {
                        res[i].setVideoPath(
                                getLocalImagePath(res[i], true));
                    }
                }
            }
        }
        return res;
    }

    /**
     * Uses the start of today, so an image whose end time falls later today is kept until
     * tomorrow. Returns true when any record was removed, and only then is imageCache rebuilt from
     * the remaining rows.
     */
    public static boolean dropOutdatedCache() {
        LogHelper.logError("AdvertisementLog", "dropOutdatedCacheData");
        boolean res = false;
        SplashLocalImageDao dao = AdDaoProvider.getSplashLocalImageDao();
        if (dao != null) {
            long currentTime = DateUtil.getDayStart(System.currentTimeMillis());
            List<SentReport> lstImage = dao.queryBuilder()
                    .where(SplashLocalImageDao.Properties.endTime.lt(currentTime)).list();
            if (lstImage != null && lstImage.size() > 0) {
                for (int i = 0; i < lstImage.size(); ++i) {
                    String filePath = lstImage.get(i).getUrl();
                    File file = new File(filePath);
                    file.delete();
                }
                dao.deleteInTx(lstImage);
                res = true;
            }
            if (res) {
                LogHelper.logError("AdvertisementLog", "Need to load splashImageCache again");
                loadImageCache();
            }
        }
        return res;
    }

    /**
     * Deletes the file and the records whose local path equals it; imageCache keeps any entry
     * pointing at it.
     */
    public static void deleteCachedImage(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            new File(filePath).delete();
            SplashLocalImageDao dao = AdDaoProvider.getSplashLocalImageDao();
            if (dao != null) {
                List<SentReport> lstImage = dao.queryBuilder()
                        .where(SplashLocalImageDao.Properties.localFilePath.eq(filePath)).list();
                if (lstImage != null && lstImage.size() > 0) {
                    dao.deleteInTx(lstImage);
                }
            }
        }
    }

    /**
     * Rebuilds the array fields from their stored strings; every getter that returns configs runs
     * this on each one.
     */
    private static void resolveFields(SplashConfig item) {
        if (item != null) {
            item.tagIds = AdItem.splitToArray(item.getTagIds());
            item.channelIds = AdItem.splitToArray(item.getChannelId());
            item.skipUrls = AdItem.splitToArray(item.getSkipUrls());
            item.playUrls = AdItem.splitToArray(item.getPlayUrls());
            item.finishUrls = AdItem.splitToArray(item.getFinishUrls());
            item.impressionUrls = AdItem.splitToArray(item.getImpressionUrls());
            item.clickUrls = AdItem.splitToArray(item.getClickUrls());
        }
    }


    /**
     * Counts prepare calls; read through getSessionId.
     */
    private static int sessionId = 0;
    /**
     * Set by markLocalShown or recordResult; null until one of them is called.
     */
    private static String lastResult;
    private static final Random random = new Random();

    /** Loads which splash images are on disk; the presenter calls it when it is made. */
    public static void init() {
        loadImageCache();
    }

    /** Before a check: a new session, and images past their end are dropped. */
    public static void prepare() {
        // The counter is raised before pruning, so getSessionId already returns the new session
        // during the check.
        sessionId++;
        dropOutdatedCache();
    }

    /** After the request went out: configs that ended before today are dropped. */
    public static void complete() {
        // Goes through every stored config, not only today's, and deletes each one that ended
        // before the start of today.
        SplashConfig[] all = getAllSplashScreens();
        SplashScreenConfigDao dao = AdDaoProvider.getSplashScreenConfigDao();
        long today = DateUtil.getDayStart(System.currentTimeMillis());
        for (SplashConfig config : all) {
            if (dao != null && config.getEndTime() < today) {
                dao.delete(config);
            }
        }
    }

    public static int getSessionId() {
        return sessionId;
    }

    public static void release() {
        // A new empty map: stored records stay, but lookups find nothing until loadImageCache runs
        // again.
        imageCache = new HashMap<>();
    }

    public static void markLocalShown() {
        lastResult = "local";
    }

    public static void recordResult(String result) {
        lastResult = result;
        LogHelper.logError("AdvertisementLog", "Splash result : " + result);
    }

    public static String getLastResult() {
        return lastResult;
    }

    /** Drops every stored splash and its images. */
    public static void clearCache() {
        dropSplashConfigs();
        deleteLocalImages();
        imageCache = new HashMap<>();
    }

    /** Gives each config the local image (and, for template 36, the video) that is on disk. */
    public static void updateSplashState(SplashConfig[] splashes) {
        // The array itself must not be null; null elements are skipped.
        for (SplashConfig splash : splashes) {
            if (splash == null) {
                continue;
            }
            String path = imageCache.get(splash.getImageUrl());
            // The image path is cleared when the cached file is gone. The video path is set only
            // when cached, and is otherwise left as it was.
            splash.setLocalImagePath(path != null && new File(path).exists() ? path : null);
            if (splash.getTemplate() == 36 && imageCache.containsKey(splash.getVideoUrl())) {
                splash.setVideoPath(imageCache.get(splash.getVideoUrl()));
            }
        }
    }

    /** The server's list replaces the stored one. */
    public static void saveSplashes(SplashConfig[] splashes) {
        // Old configs are removed first, so any missing from the new list disappear; their image
        // records are kept and expire by date.
        dropSplashConfigs();
        for (SplashConfig splash : splashes) {
            if (splash != null) {
                // Clearing the record id stores each config under a new key instead of one carried
                // by the object.
                splash.setRecordId(null);
                saveSplashScreen(splash);
            }
        }
    }

    /** Showable now: within its time and with an image. */
    public static boolean isSplashValid(SplashConfig splash) {
        // Compares against the current moment, not the start of day as the queries do; the text
        // null in any letter case counts as no image.
        long now = System.currentTimeMillis();
        return splash != null && splash.getStartTime() <= now && splash.getEndTime() >= now
                && !TextUtils.isEmpty(splash.getImageUrl()) && !"null".equalsIgnoreCase(splash.getImageUrl());
    }

    /** The stored splashes of today whose image is on disk. */
    public static SplashConfig[] getLocalSplashes() {
        List<SplashConfig> local = new ArrayList<>();
        // Only today's configs, and only those whose local file exists at this moment.
        for (SplashConfig splash : getActiveSplashScreens()) {
            if (!TextUtils.isEmpty(splash.getLocalImagePath()) && new File(splash.getLocalImagePath()).exists()) {
                local.add(splash);
            }
        }
        // toArray with the empty array returns a new array of the right size when the list has
        // elements.
        return local.toArray(EMPTY_SCREENS);
    }

    public static SplashConfig[] getAllSplashes() {
        return getAllSplashScreens();
    }

    /** One of them at random, each as likely as its display probability; null when all are 0. */
    public static SplashConfig pickShuffled(SplashConfig[] splashes) {
        double total = 0;
        for (SplashConfig splash : splashes) {
            total += Math.max(0, splash.getDisplayProbability());
        }
        // Example: probabilities 2, 0, 3 give a total of 5. If r is 1.5 it lands in the first (1.5
        // − 2 < 0). If r is 3.0 it passes the first with 1.0 left, skips the zero and lands in the
        // third. Negative probabilities count as 0, and an empty array returns null.
        double r = random.nextDouble() * total;
        for (SplashConfig splash : splashes) {
            r -= Math.max(0, splash.getDisplayProbability());
            if (splash.getDisplayProbability() > 0 && r < 0) {
                return splash;
            }
        }
        return null;
    }

    public static SplashConfig pickRandomSplash(SplashConfig[] splashes) {
        // Uniform pick; null for an empty array.
        return splashes.length == 0 ? null : splashes[random.nextInt(splashes.length)];
    }

    /** Timed splashes (display type 1) are shown when due; the others by their probability. */
    public static SplashConfig pickSplashByType(SplashConfig[] splashes) {
        List<SplashConfig> shuffled = new ArrayList<>();
        for (SplashConfig splash : splashes) {
            // The first valid type 1 splash in array order wins at once; type 1 splashes that are
            // not valid are left out of the random pool.
            if (splash.getDisplayType() == 1 && isSplashValid(splash)) {
                return splash;
            }
            if (splash.getDisplayType() != 1) {
                shuffled.add(splash);
            }
        }
        return pickShuffled(shuffled.toArray(EMPTY_SCREENS));
    }

    /**
     * Called on the main thread from onPostExecute once the fetch has finished.
     */
    public interface FetchListener {
        void onFetched();

        void onFetchFailed();
    }

    /**
     * Downloads a splash's image (for template 36 with an image on disk, its video) into the image
     * folder, records it as local and tells the listener, which may be null.
     */
    public static class ImageFetchTask extends AsyncTask<Void, Void, Boolean> {
        private final SplashConfig splash;
        private final FetchListener listener;

        public ImageFetchTask(SplashConfig splash, FetchListener listener) {
            this.splash = splash;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The video is fetched only for template 36 once the image is already local, so for
            // such a splash the image comes first and the video on a later run.
            boolean video = splash.getTemplate() == 36 && !TextUtils.isEmpty(splash.getLocalImagePath());
            String url = video ? splash.getVideoUrl() : splash.getImageUrl();
            // The second FileUtil argument is 1 for a video and 0 for an image; a null result
            // means the download failed and nothing is recorded.
            String path = BaseAsyncTask.download(url, FileUtil.getImagePath(url, video ? 1 : 0));
            if (path == null) {
                return false;
            }
            if (video) {
                splash.setVideoPath(path);
            } else {
                splash.setLocalImagePath(path);
            }
            // Records the file in the table and in imageCache; this runs on the background thread.
            updateLocalImage(splash, video);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean fetched) {
            // With no listener the result is dropped.
            if (listener == null) {
                return;
            }
            if (fetched) {
                listener.onFetched();
            } else {
                listener.onFetchFailed();
            }
        }
    }

}
