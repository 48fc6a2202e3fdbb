package com.wellatro.news.favorite.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.FavoriteEntity;

/**
 * The greendao table of the user's favourites on the phone (FavoriteEntity), keyed by the
 * favourite's uid.
 */
public class FavoriteDao extends AbstractDao<FavoriteEntity, String> {
    public static final String TABLENAME = "FAVORITE";

    public static class Properties {
        public static final Property a = new Property(0, String.class, "uid", true, "UID");
        public static final Property b = new Property(1, String.class, "docId", false, "DOC_ID");
        public static final Property c = new Property(2, long.class, "userId", false, "USER_ID");
        public static final Property d = new Property(3, String.class, "updateTime", false, "UPDATE_TIME");
        public static final Property e = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public static final Property f = new Property(5, String.class, "type", false, "TYPE");
        public static final Property g = new Property(6, String.class, "title", false, "TITLE");
        public static final Property h = new Property(7, String.class, "image", false, "IMAGE");
        public static final Property i = new Property(8, int.class, "galleryCount", false, "GALLERY_COUNT");
    }

    public FavoriteDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"FAVORITE\" ("
                + "\"UID\" TEXT PRIMARY KEY NOT NULL ,\"DOC_ID\" TEXT,\"USER_ID\" INTEGER NOT NULL ,"
                + "\"UPDATE_TIME\" TEXT,\"CREATE_TIME\" TEXT,\"TYPE\" TEXT,\"TITLE\" TEXT,\"IMAGE\" TEXT,"
                + "\"GALLERY_COUNT\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteEntity entity) {
        stmt.clearBindings();
        String[] texts = {entity.getUid(), entity.getDocId(), null, entity.getUpdateTime(),
                entity.getCreateTime(), entity.getType(), entity.getTitle(), entity.getImage()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(9, entity.getGalleryCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public FavoriteEntity readEntity(Cursor cursor, int offset) {
        FavoriteEntity entity = new FavoriteEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteEntity entity, int offset) {
        entity.setUid(cursor.getString(offset));
        entity.setDocId(cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getString(offset + 3));
        entity.setCreateTime(cursor.getString(offset + 4));
        entity.setType(cursor.getString(offset + 5));
        entity.setTitle(cursor.getString(offset + 6));
        entity.setImage(cursor.getString(offset + 7));
        entity.setGalleryCount(cursor.getInt(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(FavoriteEntity entity, long rowId) {
        return entity.getUid();
    }

    @Override
    public String getKey(FavoriteEntity entity) {
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(FavoriteEntity entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
