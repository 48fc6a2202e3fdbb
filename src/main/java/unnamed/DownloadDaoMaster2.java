/*
 * Sets up the greenDAO schema at version 2, whose only table is the one DownloadEntityDao manages.
 * The open helpers create that table when the database is first made. On upgrade they drop it and
 * create it again, so any stored rows are lost. newSession builds a DownloadSession3 from the
 * configs registered in the constructor.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.yddownload.data.DownloadEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DownloadDaoMaster2 extends AbstractDaoMaster {
    /**
     * Raising this sends existing databases through onUpgrade, which wipes the table.
     */
    private final static int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DownloadEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownloadEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Drops all tables on upgrade.
     */
    public static class DownloadOpenHelper extends DownloadOpenHelperBase {
        public DownloadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true tolerates a missing table. onCreate then creates it with
            // ifNotExists false, which would fail if the drop had not run first.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class DownloadOpenHelperBase extends DatabaseOpenHelper {
        public DownloadOpenHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    public DownloadDaoMaster2(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DownloadDaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts this DAO's config into daoConfigMap; DownloadSession3's constructor
        // looks that config up and would get null without it.
        registerDaoClass(DownloadEntityDao.class);
    }
    
    public DownloadSession3 newSession() {
        return newSession(IdentityScopeType.Session);
    }

    public DownloadSession3 newSession(IdentityScopeType type) {
        return new DownloadSession3(db, type, daoConfigMap);
    }
    
}
