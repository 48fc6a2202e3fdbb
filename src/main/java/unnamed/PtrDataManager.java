/*
 * Stores PTR ad configs and their image records in two greenDAO tables and prunes them.
 * savePtrData writes one config row per channel id, with that id in source, and records the image
 * with the ad's end time. queryPtrData later finds running rows for a source that were not touched
 * today, and touchPtrData stamps them so they drop out until the next day. dropAllOutDateData
 * removes expired image files and rows, and deletePtrData keeps only the listed ad ids;
 * todayStartMillis gives the day boundary the queries use.
 */
package unnamed;

import android.database.SQLException;
import android.text.TextUtils;

import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PtrDataManager {
    private static final String tag = PtrDataManager.class.getSimpleName();

    /**
     * Removes every PTR config row; image records and their files are left for dropAllOutDateData.
     */
    public static void dropAllData() {
        LogHelper.logDebug("AdvertisementLog" + tag, "dropAllData");
        PTRConfigDao dao = AdDaoProvider.getPTRConfigDao();
        if (dao != null) {
            try {
                dao.deleteAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps only configs whose ad id appears in the list and deletes the rest in one transaction.
     * A null or empty list returns before any query, so it never clears the table, and null
     * entries are skipped.
     */
    public static void deletePtrData(ArrayList<AdInfo> arrayList) {
        PTRConfigDao dao = AdDaoProvider.getPTRConfigDao();
        if (dao == null || arrayList == null || arrayList.size() == 0) {
            return;
        }
        List<Long> list = new ArrayList<>();
        for (AdInfo ptr : arrayList) {
            if (ptr != null) {
                list.add(ptr.getAdId());
            }
        }
        List<AdInfo> lstAll = dao.queryBuilder().where(PTRConfigDao.Properties.adId.notIn(list)).list();
        if (lstAll != null && lstAll.size() > 0) {
            dao.deleteInTx(lstAll);
        }
    }

    public static void dropAllOutDateData() {
        LogHelper.logDebug("AdvertisementLog" + tag, "dropAllOutDateData");
        PTRImageConfigDao dao = AdDaoProvider.getPTRImageConfigDao();
        if (dao != null) {
            // Compared with le against the current moment, so an image whose expiry equals now is
            // also removed.
            long currentTime = System.currentTimeMillis();
            List<PendingReport> lstptr = dao.queryBuilder()
                    .where(PTRImageConfigDao.Properties.expireTime.le(Long.valueOf(currentTime))).list();
            if (lstptr != null && lstptr.size() > 0) {
                for (PendingReport ptr : lstptr) {
                    // Each file is deleted in its own try, so one bad path does not stop the
                    // others; all rows are deleted afterwards whether or not their file went.
                    try {
                        File imgFile = new File(ptr.getUrl());
                        if (imgFile.exists()) {
                            imgFile.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dao.deleteInTx(lstptr);
            }
        }
    }

    /**
     * The argument is matched against source, which savePtrData fills with a channel id. Rows
     * qualify when they started before today's 00:00:01, have not ended yet and have an update
     * time before today's 00:00:01. Once touchPtrData stamps an ad it drops out until the next
     * day. Returns null without a DAO.
     */
    public static List<AdInfo> queryPtrData(String strImgUrl) {
        List<AdInfo> lstAll = null;
        PTRConfigDao dao = AdDaoProvider.getPTRConfigDao();
        if (dao != null) {
            lstAll = dao.queryBuilder().where(PTRConfigDao.Properties.source.eq(strImgUrl))
                    .where(PTRConfigDao.Properties.startTime.lt(Long.valueOf(todayStartMillis())))
                    .where(PTRConfigDao.Properties.endTime.gt(Long.valueOf(System.currentTimeMillis())))
                    .where(PTRConfigDao.Properties.updateTime.lt(Long.valueOf(todayStartMillis())))
                    .list();
            // Channel ids are rebuilt per row from the stored string.
            for (AdInfo adInfo : lstAll) {
                adInfo.channelIds = AdItem.splitToArray(adInfo.getChannelId());
            }
        }
        return lstAll;
    }

    /**
     * False only for a null ad; otherwise the ad is touched and true is returned even when no row
     * matched.
     */
    public static boolean refreshPtrData(AdInfo ptrData) {
        if (ptrData == null) {
            return false;
        }
        touchPtrData(ptrData);
        return true;
    }

    public static void touchPtrData(AdInfo ptrData) {
        if (ptrData == null) {
            return;
        }
        PTRConfigDao dao = AdDaoProvider.getPTRConfigDao();
        if (dao != null) {
            // Matching on title and ad id together stamps every channel copy of the ad, since
            // savePtrData gives all copies the same title and ad id.
            List<AdInfo> lstAll = dao.queryBuilder()
                    .where(PTRConfigDao.Properties.title.eq(ptrData.getTitle()))
                    .where(PTRConfigDao.Properties.adId.eq(ptrData.getAdId()))
                    .list();
            if (lstAll != null && lstAll.size() != 0) {
                for (AdInfo ptr : lstAll) {
                    ptr.setUpdateTime(System.currentTimeMillis());
                }
            }
            dao.updateInTx(lstAll);
        }
    }

    /**
     * Rows already stored for this ad id with the image URL as title are refreshed from the new
     * data where isSameAd says they differ, keeping the URL as title. Otherwise the local path is
     * derived, one config row per channel id is written and the image is recorded. An empty URL, a
     * null ad or a missing DAO changes nothing.
     */
    public static void savePtrData(String imgUrl, AdInfo ptr) {
        PTRConfigDao ptrConfigDao = AdDaoProvider.getPTRConfigDao();
        if (ptrConfigDao == null || ptr == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        List<AdInfo> lstAll = ptrConfigDao.queryBuilder()
                .where(PTRConfigDao.Properties.adId.eq(ptr.getAdId()))
                .where(PTRConfigDao.Properties.title.eq(imgUrl))
                .list();
        LogHelper.logError("AdvertisementLogptr", "" + imgUrl);
        if (lstAll != null && lstAll.size() > 0) {
            for (AdInfo ptrItem : lstAll) {
                if (!ptrItem.isSameAd(ptr)) {
                    ptrItem.updateFrom(ptr);
                    ptrItem.setTitle(imgUrl);
                    ptrConfigDao.update(ptrItem);
                    LogHelper.logError("AdvertisementLogptr", "imgurl\uff1a " + ptrItem.getTitle());
                    LogHelper.logError("AdvertisementLogptr", "updatePTRData");
                }
            }
        } else {
            String localPath = buildPtrFilePath(imgUrl);
            if (!TextUtils.isEmpty(localPath)) {
                ptr.setTitle(imgUrl);
                ptr.setImageUrl(localPath);
                // An ad with no channel ids gets no config rows, though its image is still
                // recorded below.
                String[] channelIds = AdItem.splitToArray(ptr.channelList);
                if (channelIds != null && channelIds.length != 0) {
                    AdInfo info;
                    for (String channelId : channelIds) {
                        // Each row is a separate copy carrying its own channel id in source, while
                        // ptr itself keeps the shared values.
                        info = AdInfo.copyOf(ptr);
                        info.setSource(channelId);
                        ptrConfigDao.insertOrReplace(info);
                    }
                }
                // Runs after the loop while ptr holds the local path set above, which becomes the
                // image record's url.
                saveImageConfig(ptr, imgUrl);
                LogHelper.logError("AdvertisementLogptr", "insertPTRData");
            }
        }
    }

    /**
     * Image records are looked up by the remote URL. An existing record's time is only raised to
     * the ad's end time, never lowered. Example: a record at day 10 and an ad ending day 12 give
     * day 12, while an ad ending day 8 leaves it at day 10. A new record stores the URL as title
     * and the ad's local path as url.
     */
    private static void saveImageConfig(AdInfo ptr, String imgUrl) {
        PTRImageConfigDao ptrImageConfigDao = AdDaoProvider.getPTRImageConfigDao();
        if (ptrImageConfigDao != null) {
            List<PendingReport> lstImgs = ptrImageConfigDao.queryBuilder()
                    .where(PTRImageConfigDao.Properties.imageUrl.eq(imgUrl))
                    .list();
            if (lstImgs != null && lstImgs.size() > 0) {
                for (PendingReport imgCfg : lstImgs) {
                    if (imgCfg.getTime() < ptr.getEndTime()) {
                        imgCfg.setTime(ptr.getEndTime());
                        ptrImageConfigDao.update(imgCfg);
                    }
                }
            } else {
                PendingReport ptrImgData = new PendingReport();
                ptrImgData.setTime(ptr.getEndTime());
                ptrImgData.setTitle(imgUrl);
                ptrImgData.setUrl(ptr.getImageUrl());
                ptrImageConfigDao.insertOrReplace(ptrImgData);
            }
        }
    }

    /**
     * Returns 00:00:01.000 of the current day in the default time zone. At 14:35:20 it gives the
     * same date at 00:00:01, so lt comparisons still count a row started exactly at midnight as
     * already started.
     */
    public static long todayStartMillis() {
        Date now = new Date();
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.SECOND, 1);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * Returns the cache dir, then /ptr/, then the file name FileUtil derives from the URL, or null
     * for an empty URL. The folder is created when missing; a failure is only logged and the path
     * is still returned.
     */
    public static String buildPtrFilePath(String srcUrl) {
        if (TextUtils.isEmpty(srcUrl)) {
            return null;
        }
        String fileName = FileUtil.toFileName(srcUrl, 0);
        String tempFolder = FileUtil.getCacheDirPath() + "/ptr";
        File file = new File(tempFolder);
        if (!file.exists() && !file.mkdir()) {
            LogHelper.logInfo("AdvertisementLog", "Create splash image temp folder failed.");
        }
        return tempFolder + "/" + fileName;
    }
}
