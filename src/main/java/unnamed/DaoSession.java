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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The ad database's DAOs, for one session. */
public class DaoSession extends AbstractDaoSession {
    private final AdvertisementCardDao advertisementCardDao;
    private final AdDownloadFileDao adDownloadFileDao;
    private final SplashScreenConfigDao splashScreenConfigDao;
    private final SplashLocalImageDao splashLocalImageDao;
    private final FloatingAdExposeRecordDao floatingAdExposeRecordDao;
    private final ChannelFloatingAdExposeRecordDao channelFloatingAdExposeRecordDao;
    private final PTRConfigDao pTRConfigDao;
    private final PTRImageConfigDao pTRImageConfigDao;
    private final BlosoomConfigDao blosoomConfigDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        advertisementCardDao = new AdvertisementCardDao(config(daoConfigMap, AdvertisementCardDao.class, type), this);
        registerDao(AdItem.class, advertisementCardDao);
        adDownloadFileDao = new AdDownloadFileDao(config(daoConfigMap, AdDownloadFileDao.class, type), this);
        registerDao(AdRecord.class, adDownloadFileDao);
        splashScreenConfigDao = new SplashScreenConfigDao(config(daoConfigMap, SplashScreenConfigDao.class, type), this);
        registerDao(SplashConfig.class, splashScreenConfigDao);
        splashLocalImageDao = new SplashLocalImageDao(config(daoConfigMap, SplashLocalImageDao.class, type), this);
        registerDao(SentReport.class, splashLocalImageDao);
        floatingAdExposeRecordDao = new FloatingAdExposeRecordDao(config(daoConfigMap, FloatingAdExposeRecordDao.class, type), this);
        registerDao(FloatingAdExposeRecord.class, floatingAdExposeRecordDao);
        channelFloatingAdExposeRecordDao = new ChannelFloatingAdExposeRecordDao(config(daoConfigMap, ChannelFloatingAdExposeRecordDao.class, type), this);
        registerDao(ChannelFloatingAdExposeRecord.class, channelFloatingAdExposeRecordDao);
        pTRConfigDao = new PTRConfigDao(config(daoConfigMap, PTRConfigDao.class, type), this);
        registerDao(AdInfo.class, pTRConfigDao);
        pTRImageConfigDao = new PTRImageConfigDao(config(daoConfigMap, PTRImageConfigDao.class, type), this);
        registerDao(PendingReport.class, pTRImageConfigDao);
        blosoomConfigDao = new BlosoomConfigDao(config(daoConfigMap, BlosoomConfigDao.class, type), this);
        registerDao(BlossomAd.class, blosoomConfigDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<?> dao, IdentityScopeType type) {
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    public AdvertisementCardDao getAdvertisementCardDao() {
        return advertisementCardDao;
    }

    public AdDownloadFileDao getAdDownloadFileDao() {
        return adDownloadFileDao;
    }

    public SplashScreenConfigDao getSplashScreenConfigDao() {
        return splashScreenConfigDao;
    }

    public SplashLocalImageDao getSplashLocalImageDao() {
        return splashLocalImageDao;
    }

    public FloatingAdExposeRecordDao getFloatingAdExposeRecordDao() {
        return floatingAdExposeRecordDao;
    }

    public ChannelFloatingAdExposeRecordDao getChannelFloatingAdExposeRecordDao() {
        return channelFloatingAdExposeRecordDao;
    }

    public PTRConfigDao getPTRConfigDao() {
        return pTRConfigDao;
    }

    public PTRImageConfigDao getPTRImageConfigDao() {
        return pTRImageConfigDao;
    }

    public BlosoomConfigDao getBlosoomConfigDao() {
        return blosoomConfigDao;
    }
}
