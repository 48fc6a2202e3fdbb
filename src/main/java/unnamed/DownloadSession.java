/*
 * Per-session greenDAO container for the download schema. The constructor takes its own copy of
 * the DownloadEntityDao config from the master's map, sets up that copy's identity scope, and
 * builds and registers the DAO for DownloadEntity. clear empties only this session's cache of
 * loaded entities.
 */
package unnamed;

import com.wellatro.download.data.DownloadEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DownloadSession extends AbstractDaoSession {
    private final DaoConfig daoConfig;
    private final DownloadEntityDao downloadEntityDao;
    public DownloadSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map must hold a config for DownloadEntityDao, which the DownloadDaoMaster
        // constructor registers; without it, get returns null and this line throws. Cloning keeps
        // the identity scope set up on the next line private to this session.
        this.daoConfig = daoConfigMap.get(DownloadEntityDao.class).clone();
        this.daoConfig.initIdentityScope(type);

        this.downloadEntityDao = new DownloadEntityDao(this.daoConfig, this);

        registerDao(DownloadEntity.class, this.downloadEntityDao);

    }

    /**
     * Drops cached entity objects only; rows in the database are untouched.
     */
    public void clear() {
        this.daoConfig.clearIdentityScope();
    }

    public DownloadEntityDao getDownloadEntityDao() {
        return this.downloadEntityDao;
    }

}
