/*
 * Static helpers for the BlosoomConfig table, which holds keyword-triggered ad configs.
 * saveBlossomConfig and touchBlossomConfig find a stored config by matching Aid, Tid and
 * ImageUrls, and update it or insert the passed one. findBlossomByKeyword returns an active config
 * whose keywords contain the search term, skipping configs whose LastShowTime falls on or after
 * today's start, so touchBlossomConfig's stamp keeps a config from being returned again the same
 * day. deleteOutdatedBlossomData removes configs whose end time has passed.
 */
package unnamed;

import android.database.SQLException;
import android.text.TextUtils;

import com.wellatro.ad.data.BlosoomConfigDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BlossomDbOps {
    /**
     * Added after "AdvertisementLog" to form the log tag in dropAllBlossomData.
     */
    public static String tag = BlossomDbOps.class.getSimpleName();

    public static boolean dropAllBlossomData() {
        boolean bSuc = false;
        LogHelper.logDebug("AdvertisementLog" + tag, "dropAllData");
        BlosoomConfigDao blosoomConfigDao = AdDaoProvider.getBlosoomConfigDao();
        if (blosoomConfigDao != null) {
            try {
                blosoomConfigDao.deleteAll();
                bSuc = true;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return bSuc;
    }

    public static boolean saveBlossomConfig(BlossomAd blossomAd) {
        boolean bSuc = false;
        if (blossomAd == null) {
            return false;
        }
        BlosoomConfigDao blosoomConfigDao = AdDaoProvider.getBlosoomConfigDao();
        if (blosoomConfigDao != null) {

            // The three where calls are combined with AND, so a stored config counts as the same
            // ad only when its Aid, Tid and ImageUrls all equal the passed values.
            QueryBuilder builder = blosoomConfigDao.queryBuilder().where(BlosoomConfigDao.Properties.Aid.eq(blossomAd.getAid()))
                    .where(BlosoomConfigDao.Properties.Tid.eq(blossomAd.getTid()))
                    .where(BlosoomConfigDao.Properties.ImageUrls.eq(blossomAd.getImageUrls()));

            List<BlossomAd> configs = builder.list();

            try {
                if (configs != null && configs.size() > 0) {
                    for (BlossomAd config : configs) {
                        // Only the config data is copied onto existing rows. The passed object's
                        // other fields, such as times or keywords, are not written to them.
                        config.setConfigData(blossomAd.getConfigData());
                    }
                    blosoomConfigDao.updateInTx(configs);
                } else {
                    // When nothing matches, the whole passed object is written, replacing any row
                    // that has the same key.
                    blosoomConfigDao.insertOrReplace(blossomAd);
                }
                bSuc = true;
            } catch (SQLException e) {
                e.printStackTrace();
                bSuc = false;
            }
        }
        return bSuc;
    }

    public static BlossomAd findBlossomByKeyword(String keyword) {
        BlosoomConfigDao blosoomConfigDao = AdDaoProvider.getBlosoomConfigDao();
        if (blosoomConfigDao != null) {
            long now = System.currentTimeMillis();
            // A config qualifies when it has started, has not ended, and was last shown before
            // today's start. For example, a config shown at 10:00 today has a LastShowTime above
            // 00:00:01 today, so it is skipped until tomorrow.
            QueryBuilder builder = blosoomConfigDao.queryBuilder().where(BlosoomConfigDao.Properties.StartTime.lt(now))
                    .where(BlosoomConfigDao.Properties.EndTime.gt(now))
                    .where(BlosoomConfigDao.Properties.LastShowTime.lt(getTodayStartTime()));
            List<BlossomAd> configs = builder.list();
            if (configs != null && configs.size() > 0) {
                for (BlossomAd config : configs) {
                    if (config != null) {
                        try {
                            // The match is a substring test: keyword "ab" matches stored keywords
                            // "xabc". The first matching config in query order is returned. A null
                            // keyword makes contains throw, which the catch prints before moving
                            // on, so no config matches.
                            if (!TextUtils.isEmpty(config.getKeywords()) && config.getKeywords().contains(keyword)) {
                                config.viewTrackingUrls = AdItem.parseTrackingUrls(config.getRawViewTrackingUrls());
                                config.clickTrackingUrls = AdItem.parseTrackingUrls(config.getRawClickTrackingUrls());
                                return config;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The result is today's local date at 00:00:01.000. For example, a call at 15:30 gives the
     * millisecond time of 00:00:01 on the same day.
     */
    public static long getTodayStartTime() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean deleteOutdatedBlossomData() {
        boolean bSuc = false;
        LogHelper.logError("AdvertisementLog", "dropOutdatedBlossomCacheData");
        BlosoomConfigDao blosoomConfigDao = AdDaoProvider.getBlosoomConfigDao();
        if (blosoomConfigDao != null) {
            long now = DateUtil.toDbTime(System.currentTimeMillis());
            // True is returned only when at least one ended config was deleted, and false when
            // none had ended.
            List<BlossomAd> configToDelete = blosoomConfigDao.queryBuilder().where(BlosoomConfigDao.Properties.EndTime.lt(now)).list();
            if (configToDelete != null && configToDelete.size() > 0) {
                blosoomConfigDao.deleteInTx(configToDelete);
                bSuc = true;
            }

        }
        return bSuc;
    }

    public static void touchBlossomConfig(BlossomAd blossomAd) {
        if (blossomAd == null) {
            return;
        }
        BlosoomConfigDao blosoomConfigDao = AdDaoProvider.getBlosoomConfigDao();
        if (blosoomConfigDao != null) {

            QueryBuilder builder = blosoomConfigDao.queryBuilder().where(BlosoomConfigDao.Properties.Aid.eq(blossomAd.getAid()))
                    .where(BlosoomConfigDao.Properties.Tid.eq(blossomAd.getTid()))
                    .where(BlosoomConfigDao.Properties.ImageUrls.eq(blossomAd.getImageUrls()));

            List<BlossomAd> configs = builder.list();

            try {
                // Existing matches get the current time. Otherwise the passed object is stamped
                // and inserted, so a config that is shown before it was ever saved is still
                // recorded.
                if (configs != null && configs.size() > 0) {
                    for (BlossomAd config : configs) {
                        config.setLastShowTime(System.currentTimeMillis());
                    }
                    blosoomConfigDao.updateInTx(configs);
                } else {
                    blossomAd.setLastShowTime(System.currentTimeMillis());
                    blosoomConfigDao.insertOrReplace(blossomAd);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


}
