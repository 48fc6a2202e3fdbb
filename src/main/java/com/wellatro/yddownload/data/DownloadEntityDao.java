package com.wellatro.yddownload.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DownloadEntity2;
import unnamed.DownloadSession3;

/**
 * The greendao table of ProxyCacheDownloadManager's download records (DownloadEntity2), keyed by the
 * download's key (its URL), so that a started download is found again after a restart.
 */
public class DownloadEntityDao extends AbstractDao<DownloadEntity2, String> {
    public static final String TABLENAME = "DOWNLOAD_ENTITY";

    public static class Properties {
        public static final Property Url = new Property(0, String.class, "url", true, "URL");
        public static final Property Dir = new Property(1, String.class, "dir", false, "DIR");
        public static final Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public static final Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
        public static final Property Timestamp = new Property(4, Long.class, "timestamp", false, "TIMESTAMP");
        public static final Property Expiry = new Property(5, Long.class, "expiry", false, "EXPIRY");
    }

    public DownloadEntityDao(DaoConfig config) {
        super(config);
    }

    public DownloadEntityDao(DaoConfig config, DownloadSession3 daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTITY\" ("
                + "\"URL\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"DIR\" TEXT,"
                + "\"FILE_NAME\" TEXT,"
                + "\"EXTRA\" TEXT,"
                + "\"TIMESTAMP\" INTEGER,"
                + "\"EXPIRY\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadEntity2 entity) {
        stmt.clearBindings();
        if (entity.getUrl() != null) stmt.bindString(1, entity.getUrl());
        if (entity.getDir() != null) stmt.bindString(2, entity.getDir());
        if (entity.getFileName() != null) stmt.bindString(3, entity.getFileName());
        if (entity.getExtra() != null) stmt.bindString(4, entity.getExtra());
        if (entity.getTimestamp() != null) stmt.bindLong(5, entity.getTimestamp());
        if (entity.getExpiry() != null) stmt.bindLong(6, entity.getExpiry());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadEntity2 entity) {
        stmt.clearBindings();
        if (entity.getUrl() != null) stmt.bindString(1, entity.getUrl());
        if (entity.getDir() != null) stmt.bindString(2, entity.getDir());
        if (entity.getFileName() != null) stmt.bindString(3, entity.getFileName());
        if (entity.getExtra() != null) stmt.bindString(4, entity.getExtra());
        if (entity.getTimestamp() != null) stmt.bindLong(5, entity.getTimestamp());
        if (entity.getExpiry() != null) stmt.bindLong(6, entity.getExpiry());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DownloadEntity2 readEntity(Cursor cursor, int offset) {
        DownloadEntity2 entity = new DownloadEntity2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadEntity2 entity, int offset) {
        entity.setUrl(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setDir(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setExpiry(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadEntity2 entity, long rowId) {
        return entity.getUrl();
    }

    @Override
    public String getKey(DownloadEntity2 entity) {
        return entity != null ? entity.getUrl() : null;
    }

    @Override
    public boolean hasKey(DownloadEntity2 entity) {
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
