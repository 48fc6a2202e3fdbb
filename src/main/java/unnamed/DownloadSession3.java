package unnamed;

import com.wellatro.yddownload.data.DownloadEntityDao;

import java.util.Map;

public class DownloadSession3 extends DaoSessionBase {

    private final DaoSettings entityConfig;

    private final DownloadEntityDao entityDao;

    public DownloadSession3(DatabaseAccess db, ScopeType type, Map<Class<? extends DaoBase<?, ?>>, DaoSettings>
            daoConfigMap) {
        super(db);

        // Copied so this session's identity scope is its own. Throws NullPointerException if the
        // master did not register DownloadEntityDao.
        entityConfig = daoConfigMap.get(DownloadEntityDao.class).copy();
        entityConfig.initScope(type);

        entityDao = new DownloadEntityDao(entityConfig, this);

        registerDao(DownloadEntity2.class, entityDao);
    }
    
    public void clear() {
        // Empties only this session's scope.
        entityConfig.clearScope();
    }

    public DownloadEntityDao getEntityDao() {
        return entityDao;
    }

}
