package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.download.data.DownloadEntityDao;

/**
 * Schema version 2 appears both here and in OpenHelper. Keep the two values equal.
 */
public class DownloadDaoMaster extends gyh {

    public static void createAllTables(gyn db, boolean ifNotExists){
        DownloadEntityDao.createTable(db, ifNotExists);
    }
    public static void dropAllTables(gyn db, boolean ifExists){
        DownloadEntityDao.dropTable(db, ifExists);
    }
    public DownloadDaoMaster(SQLiteDatabase db) {
        this(new gyq(db));
    }
    public DownloadDaoMaster(gyn db) {
        super(db, 2);
        a(DownloadEntityDao.class);
    }
    public DownloadSession newSession(gyv type){
        return new DownloadSession(this.a, type, this.c);
    }

    public static abstract class OpenHelper extends gyo {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 2);
        }
        @Override
        public void a(gyn db) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            // Tables are created with ifNotExists false.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void a(gyn db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any version change drops every table and recreates it, so stored download records
            // are lost.
            dropAllTables(db, true);
            a(db);
        }
    }
}
