package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.BlosoomConfigDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRImageConfigDao;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfigDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The ad database ("ad.db", AdDaoProvider opens it): its tables, one DAO each. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AdvertisementCardDao.createTable(db, ifNotExists);
        AdDownloadFileDao.createTable(db, ifNotExists);
        SplashScreenConfigDao.createTable(db, ifNotExists);
        SplashLocalImageDao.createTable(db, ifNotExists);
        FloatingAdExposeRecordDao.createTable(db, ifNotExists);
        ChannelFloatingAdExposeRecordDao.createTable(db, ifNotExists);
        PTRConfigDao.createTable(db, ifNotExists);
        PTRImageConfigDao.createTable(db, ifNotExists);
        BlosoomConfigDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AdvertisementCardDao.dropTable(db, ifExists);
        AdDownloadFileDao.dropTable(db, ifExists);
        SplashScreenConfigDao.dropTable(db, ifExists);
        SplashLocalImageDao.dropTable(db, ifExists);
        FloatingAdExposeRecordDao.dropTable(db, ifExists);
        ChannelFloatingAdExposeRecordDao.dropTable(db, ifExists);
        PTRConfigDao.dropTable(db, ifExists);
        PTRImageConfigDao.dropTable(db, ifExists);
        BlosoomConfigDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdvertisementCardDao.class);
        registerDaoClass(AdDownloadFileDao.class);
        registerDaoClass(SplashScreenConfigDao.class);
        registerDaoClass(SplashLocalImageDao.class);
        registerDaoClass(FloatingAdExposeRecordDao.class);
        registerDaoClass(ChannelFloatingAdExposeRecordDao.class);
        registerDaoClass(PTRConfigDao.class);
        registerDaoClass(PTRImageConfigDao.class);
        registerDaoClass(BlosoomConfigDao.class);
    }

    @Override
    public DaoSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables; a schema change drops and makes them again (they hold only ad caches). */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
