package unnamed;

import com.wellatro.download.data.DownloadEntityDao;

import java.util.Map;

public class DownloadSession extends gyi {
    private final gyw daoConfig;
    private final DownloadEntityDao downloadEntityDao;
    public DownloadSession(gyn db, gyv type, Map<Class<? extends gyg<?, ?>>, gyw> daoConfigMap) {
        super(db);
        // daoConfigMap must contain a DownloadEntityDao entry; otherwise this throws
        // NullPointerException.
        this.daoConfig = daoConfigMap.get(DownloadEntityDao.class).a();
        this.daoConfig.a(type);

        // The DAO is built from the config after the type has been set on it.
        this.downloadEntityDao = new DownloadEntityDao(this.daoConfig, this);

        a(DownloadEntity.class, this.downloadEntityDao);

    }

    public void clear() {
        this.daoConfig.c();
    }

    public DownloadEntityDao getDownloadEntityDao() {
        return this.downloadEntityDao;
    }

}
