package com.wellatro.download.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DownloadEntity;
import unnamed.DownloadSession;

/**
 * The greendao table of download records (DownloadEntity), keyed by the file's URL, so that a
 * download can go on where it stopped.
 */
public class DownloadEntityDao extends AbstractDao<DownloadEntity, String> {
    public static final String TABLENAME = "DOWNLOAD_ENTITY";

    public static class Properties {
        public static final Property Url = new Property(0, String.class, "url", true, "URL");
        public static final Property Directory = new Property(1, String.class, "directory", false, "DIRECTORY");
        public static final Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public static final Property TotalSize = new Property(3, Long.class, "totalSize", false, "TOTAL_SIZE");
        public static final Property DownloadedSize = new Property(4, Long.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public static final Property Progress = new Property(5, Float.class, "progress", false, "PROGRESS");
        public static final Property LastModified = new Property(6, Long.class, "lastModified", false, "LAST_MODIFIED");
        public static final Property Etag = new Property(7, String.class, "etag", false, "ETAG");
    }

    public DownloadEntityDao(DaoConfig config) {
        super(config);
    }

    public DownloadEntityDao(DaoConfig config, DownloadSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTITY\" ("
                + "\"URL\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"DIRECTORY\" TEXT,"
                + "\"FILE_NAME\" TEXT,"
                + "\"TOTAL_SIZE\" INTEGER,"
                + "\"DOWNLOADED_SIZE\" INTEGER,"
                + "\"PROGRESS\" REAL,"
                + "\"LAST_MODIFIED\" INTEGER,"
                + "\"ETAG\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadEntity entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.getUrl());
        bindString(stmt, 2, entity.getDirectory());
        bindString(stmt, 3, entity.getFileName());
        bindLong(stmt, 4, entity.getTotalSize());
        bindLong(stmt, 5, entity.getDownloadedSize());
        if (entity.getProgress() != null) {
            stmt.bindDouble(6, entity.getProgress());
        }
        bindLong(stmt, 7, entity.getLastModified());
        bindString(stmt, 8, entity.getEtag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadEntity entity) {
        stmt.clearBindings();
        if (entity.getUrl() != null) stmt.bindString(1, entity.getUrl());
        if (entity.getDirectory() != null) stmt.bindString(2, entity.getDirectory());
        if (entity.getFileName() != null) stmt.bindString(3, entity.getFileName());
        if (entity.getTotalSize() != null) stmt.bindLong(4, entity.getTotalSize());
        if (entity.getDownloadedSize() != null) stmt.bindLong(5, entity.getDownloadedSize());
        if (entity.getProgress() != null) stmt.bindDouble(6, entity.getProgress());
        if (entity.getLastModified() != null) stmt.bindLong(7, entity.getLastModified());
        if (entity.getEtag() != null) stmt.bindString(8, entity.getEtag());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindLong(DatabaseStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DownloadEntity readEntity(Cursor cursor, int offset) {
        DownloadEntity entity = new DownloadEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadEntity entity, int offset) {
        entity.setUrl(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setDirectory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalSize(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDownloadedSize(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProgress(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setLastModified(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEtag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadEntity entity, long rowId) {
        return entity.getUrl();
    }

    @Override
    public String getKey(DownloadEntity entity) {
        return entity != null ? entity.getUrl() : null;
    }

    @Override
    public boolean hasKey(DownloadEntity entity) {
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
