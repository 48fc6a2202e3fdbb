/*
 * Lazily opens "download.db" and caches one master and one session-scoped DownloadSession in
 * static fields. getDaoSession runs init on first use and again after any failed init.
 * getDownloadEntityDao hands out that session's DAO, or null when the database could not be
 * opened.
 */
package unnamed;

import com.wellatro.download.data.DownloadEntityDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownloadDbManager {
    private static DownloadDaoMaster.DevOpenHelper helper = null;
    private static DownloadDaoMaster daoMaster = null;
    private static DownloadSession daoSession = null;

    /**
     * Every exception is caught and printed, including the NullPointerException from AppContext
     * when it was never initialized, so the fields can stay null.
     */
    public static void init(){
        try{
            helper = new DownloadDaoMaster.DevOpenHelper(AppContext.getContext(),"download.db",null); // create database "download.db"
            daoMaster = new DownloadDaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static DownloadSession getDaoSession(){
        if(daoSession == null){
            init();
        }
        return daoSession;
    }

    public static DownloadEntityDao getDownloadEntityDao(){
        // Calls getDaoSession twice; if the first call's init fails, the second call tries init
        // again before this returns null.
        if(getDaoSession() != null){
            return getDaoSession().getDownloadEntityDao();
        }
        return null;
    }
}
