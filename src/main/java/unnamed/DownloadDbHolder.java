/*
 * Lazily opens the writable "ydDownload.db" and one Session-scoped DownloadSession3, and keeps
 * both in static fields for all callers.
 */
package unnamed;

import com.wellatro.yddownload.data.DownloadEntityDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownloadDbHolder {
    private static DownloadDaoMaster2.DownloadOpenHelper devOpenHelper = null;
    private static DownloadDaoMaster2 daoMaster = null;
    private static DownloadSession3 daoSession;

    public static void init() {
        try {
            devOpenHelper = new DownloadDaoMaster2.DownloadOpenHelper(DownloadAppContextHolder.getApplication(), "ydDownload.db", null);
            daoMaster = new DownloadDaoMaster2(devOpenHelper.getWritableDatabase());
            daoSession = daoMaster.newSession(IdentityScopeType.Session);
        }catch (Exception e){
            // A failure is only printed and daoSession stays null. getSession then returns null
            // and retries init on its next call, and getEntityDao returns null too, so callers
            // must null-check.
            e.printStackTrace();
        }
    }

    public static DownloadSession3 getSession() {
        if (daoSession == null) {
            init();
        }
        return daoSession;
    }

	public static DownloadEntityDao getEntityDao(){

		return getSession() != null ? getSession().getEntityDao() : null;
	}
}
