package unnamed;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.BlosoomConfigDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfigDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * provide all DaoObject for ad
 */
public class AdDaoProvider {
    /**
     * The three fields stay null until init succeeds; every getter below treats a null session as
     * "database unavailable" and returns null.
     */
    private static DaoMaster.OpenHelper openHelper = null;
    private static DaoMaster daoMaster = null;
    private static DaoSession daoSession = null;

    /**
     * Opens or creates "ad.db" with the context held by AdvertisementManager. Any exception is
     * swallowed: if opening the database throws, openHelper is set but the session stays null, so
     * callers must check for null.
     */
    public static void init() {
        try {
            openHelper = new DaoMaster.OpenHelper(AdvertisementManager.getInstance().getContext(), "ad.db", null);
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {

        }
    }

    /**
     * Lazy initialization that retries init on every call while the session is still null, so a
     * failed open is attempted again on the next DAO request.
     */
    public static DaoSession getDaoSession() {

        if (daoSession == null) {
            init();
        }

        return daoSession;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static AdvertisementCardDao getAdvertisementCardDao() {
        return getDaoSession() != null ? getDaoSession().getAdvertisementCardDao() : null;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static AdDownloadFileDao getAdDownloadFileDao() {
        return getDaoSession() != null ? getDaoSession().getAdDownloadFileDao() : null;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static SplashScreenConfigDao getSplashScreenConfigDao() {
        return getDaoSession() != null ? getDaoSession().getSplashScreenConfigDao() : null;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static SplashLocalImageDao getSplashLocalImageDao() {
        return getDaoSession() != null ? getDaoSession().getSplashLocalImageDao() : null;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static FloatingAdExposeRecordDao getFloatingAdExposeRecordDao() {
        return getDaoSession() != null ? getDaoSession().getFloatingAdExposeRecordDao() : null;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static ChannelFloatingAdExposeRecordDao getChannelFloatingAdExposeRecordDao() {
        return getDaoSession() != null ? getDaoSession().getChannelFloatingAdExposeRecordDao() : null;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static PTRConfigDao getPTRConfigDao() {
        return getDaoSession() != null ? getDaoSession().getPTRConfigDao() : null;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static BlosoomConfigDao getBlosoomConfigDao() {
        return getDaoSession() != null ? getDaoSession().getBlosoomConfigDao() : null;
    }

    /**
     * @return null will be returned if an exception is thrown.
     */
    public static PTRImageConfigDao getPTRImageConfigDao() {
        return getDaoSession() != null ? getDaoSession().getPTRImageConfigDao() : null;
    }

    /**
     * Closes the helper and clears the session, so getDaoSession runs init again on the next
     * call.
     */
    public static void closeDb() {
        if (openHelper != null) {
            openHelper.close();
        }
        daoSession = null;
        daoMaster = null;
    }
}
