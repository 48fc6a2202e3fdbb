/*
 * Card manager for floating ads. It limits all inherited card queries to AdType 17 and adds static
 * helpers that record when a floating ad was last exposed. Exposure is stored in two tables: one
 * keyed by Aid and Tid, the other by channel id and group id. The update methods stamp matching
 * records with the current wall-clock milliseconds or insert a new record, and the get methods
 * return the stored time or -1.
 */
package unnamed;

import android.database.SQLException;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class FloatingAdManager extends AdCardManager {
    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private FloatingAdManager() {

    }

    public static FloatingAdManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance is
     * created lazily and exactly once, with class initialization handling concurrent first calls.
     */
    static class Holder {
        public static FloatingAdManager INSTANCE;

        static {
            INSTANCE = new FloatingAdManager();
        }
    }

    @Override
    protected QueryBuilder applyAdTypeFilter(QueryBuilder queryBuilder) {
        // Every query passed through this filter is restricted to rows whose AdType equals 17.
        return queryBuilder.where(AdvertisementCardDao.Properties.AdType.eq(17));
    }

    public static boolean updateAdExposeTime(Long id, String groupId) {
        FloatingAdExposeRecordDao adRecordDao = AdDaoProvider.getFloatingAdExposeRecordDao();

        if (adRecordDao == null) {
            return false;
        } else {
            LogHelper.logError("FloatingAdLog", "Update Ad expose floating ad time - Aid " + id + ", Tid " + groupId);
            // The two conditions are combined with AND. Every record with this Aid and Tid gets
            // the same time, and a new record is inserted when none exists. The method returns
            // false when the DAO is unavailable or the write throws an SQLException.
            QueryBuilder builder = adRecordDao.queryBuilder()
                    .where(FloatingAdExposeRecordDao.Properties.Aid.eq(id))
                    .where(FloatingAdExposeRecordDao.Properties.Tid.eq(groupId));
            List<FloatingAdExposeRecord> records = builder.list();

            // The time is raw System.currentTimeMillis with no DateUtil.toDbTime conversion, so
            // comparisons with getAdExposeTime's result must use the same clock.
            long now = System.currentTimeMillis();
            try {
                if (records != null && records.size() > 0) {
                    for(FloatingAdExposeRecord record:records) {
                        record.setExposeTime(now);
                    }
                    adRecordDao.updateInTx(records);
                } else {
                    FloatingAdExposeRecord record = new FloatingAdExposeRecord();
                    record.setAid(id);
                    record.setTid(groupId);
                    record.setExposeTime(now);
                    adRecordDao.insertOrReplace(record);
                }
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * 获取上次展现时间
     *
     * @return if no expose record, -1 will be returned.
     */
    public static long getAdExposeTime(Long id, String groupId) {
        long exposeTime = -1;

        FloatingAdExposeRecordDao adRecordDao = AdDaoProvider.getFloatingAdExposeRecordDao();

        if (adRecordDao != null) {
            LogHelper.logError("FloatingAdLog", "Get Ad expose floating ad time : Aid " + id + ", Tid " + groupId);
            QueryBuilder builder = adRecordDao.queryBuilder()
                    .where(FloatingAdExposeRecordDao.Properties.Aid.eq(id))
                    .where(FloatingAdExposeRecordDao.Properties.Tid.eq(groupId));
            List<FloatingAdExposeRecord> records = builder.list();

            if (records != null && records.size() > 0) {
                // When several records match, only the first one's time is returned.
                exposeTime = records.get(0).getExposeTime();
            }

            return exposeTime;
        }

        return exposeTime;
    }

    public static boolean updateChannelExposeTime(String channelId, String groupId) {

        // A blank channel or group id returns false before the database is touched, so no record
        // with an empty key is ever written.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(groupId)) {
            return false;
        }

        ChannelFloatingAdExposeRecordDao adRecordDao = AdDaoProvider.getChannelFloatingAdExposeRecordDao();

        if (adRecordDao == null) {
            return false;
        } else {
            LogHelper.logError("FloatingAdLog", "Update channel expose floating ad time - channelId " + channelId + ", GroupId " + groupId);
            QueryBuilder builder = adRecordDao.queryBuilder()
                    .where(ChannelFloatingAdExposeRecordDao.Properties.ChannelId.eq(channelId))
                    .where(ChannelFloatingAdExposeRecordDao.Properties.GroupId.eq(groupId));
            List<ChannelFloatingAdExposeRecord> records = builder.list();

            long now = System.currentTimeMillis();
            try {
                // Every matching record is updated with the same time, and a new record is
                // inserted only when none exists.
                if (records != null && records.size() > 0) {
                    for(ChannelFloatingAdExposeRecord record:records) {
                        record.setExposeTime(now);
                    }

                    adRecordDao.updateInTx(records);
                } else {
                    ChannelFloatingAdExposeRecord record = new ChannelFloatingAdExposeRecord();
                    record.setChannelId(channelId);
                    record.setGroupId(groupId);
                    record.setExposeTime(now);
                    adRecordDao.insertOrReplace(record);
                }
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * @return if no expose record, -1 will be returned.
     */
    public static long getChannelExposeTime(String channelId, String groupId) {
        long exposeTime = -1;

        // A blank id returns -1 right away, the same value as when no record exists.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(groupId)) {
            return exposeTime;
        }

        ChannelFloatingAdExposeRecordDao adRecordDao = AdDaoProvider.getChannelFloatingAdExposeRecordDao();

        if (adRecordDao != null) {
            LogHelper.logError("FloatingAdLog", "Get channel expose floating ad time : channelId " + channelId + ", groupId " + groupId);
            QueryBuilder builder = adRecordDao.queryBuilder()
                    .where(ChannelFloatingAdExposeRecordDao.Properties.ChannelId.eq(channelId))
                    .where(ChannelFloatingAdExposeRecordDao.Properties.GroupId.eq(groupId));
            List<ChannelFloatingAdExposeRecord> records = builder.list();

            if (records != null && records.size() > 0) {
                // When several records match, the first one's time is used.
                exposeTime = records.get(0).getExposeTime();
            }

            return exposeTime;
        }

        return exposeTime;
    }
}
