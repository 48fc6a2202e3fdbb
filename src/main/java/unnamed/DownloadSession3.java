/*
 * Serves the DownloadEntityDao within one greenDAO session and registers it as the DAO for
 * DownloadEntity2.
 */
package unnamed;

import com.wellatro.yddownload.data.DownloadEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DownloadSession3 extends AbstractDaoSession {

    private final DaoConfig entityConfig;

    private final DownloadEntityDao entityDao;

    public DownloadSession3(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The shared config is cloned, so this session gets its own identity scope of the chosen
        // type instead of sharing cached entities with other sessions.
        entityConfig = daoConfigMap.get(DownloadEntityDao.class).clone();
        entityConfig.initIdentityScope(type);

        entityDao = new DownloadEntityDao(entityConfig, this);

        registerDao(DownloadEntity2.class, entityDao);
    }
    
    public void clear() {
        // Empties only this session's identity scope; rows in the database are untouched.
        entityConfig.clearIdentityScope();
    }

    public DownloadEntityDao getEntityDao() {
        return entityDao;
    }

}
