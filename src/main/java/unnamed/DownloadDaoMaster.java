/*
 * Sets up the greenDAO schema at version 2, whose only table is the one DownloadEntityDao creates
 * and drops. The static helpers create or drop every registered table. The constructor registers
 * DownloadEntityDao so that its DaoConfig lands in daoConfigMap, which newSession passes to each
 * DownloadSession. OpenHelper builds the tables on a fresh database, and DevOpenHelper rebuilds
 * them whenever the stored version differs.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.download.data.DownloadEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownloadDaoMaster extends AbstractDaoMaster {

    public static void createAllTables(Database db, boolean ifNotExists){
        DownloadEntityDao.createTable(db, ifNotExists);
    }
    public static void dropAllTables(Database db, boolean ifExists){
        DownloadEntityDao.dropTable(db, ifExists);
    }
    public DownloadDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    public DownloadDaoMaster(Database db) {
        // The version 2 here must match the 2 that OpenHelper passes to the open helper, or the
        // helper would report an upgrade on every open.
        super(db, 2);
        registerDaoClass(DownloadEntityDao.class);
    }
    public DownloadSession newSession(){
        return newSession(IdentityScopeType.Session);
    }
    /**
     * Each session gets the shared database and config map; the session clones the config it
     * needs, so sessions do not share an identity scope.
     */
    public DownloadSession newSession(IdentityScopeType type){
        return new DownloadSession(this.db, type, this.daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 2);
        }
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            // Passes false, so plain CREATE TABLE runs; this is meant for a brand-new database
            // with no tables yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any version change drops the download table before recreating it, so every stored
         * download record is lost on upgrade.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
