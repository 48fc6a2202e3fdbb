package com.wellatro.news.favorite.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.TagEntity;

/**
 * The greendao table of the user's favourite tags (TagEntity), keyed by the tag's uid. save()
 * always inserts, so a tag that is already there fails with a constraint error.
 */
public class TagDao extends AbstractDao<TagEntity, String> {
    public static final String TABLENAME = "TAG";

    public static class Properties {
        public static final Property a = new Property(0, String.class, "uid", true, "UID");
        public static final Property b = new Property(1, long.class, "userId", false, "USER_ID");
        public static final Property c = new Property(2, String.class, "tagName", false, "TAG_NAME");
        public static final Property d = new Property(3, String.class, "tagId", false, "TAG_ID");
    }

    public TagDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TAG\" ("
                + "\"UID\" TEXT PRIMARY KEY NOT NULL ,\"USER_ID\" INTEGER NOT NULL ,\"TAG_NAME\" TEXT,"
                + "\"TAG_ID\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getUid());
        stmt.bindLong(2, entity.getUserId());
        if (entity.getTagName() != null) {
            stmt.bindString(3, entity.getTagName());
        }
        if (entity.getTagId() != null) {
            stmt.bindString(4, entity.getTagId());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public TagEntity readEntity(Cursor cursor, int offset) {
        return new TagEntity(cursor.getString(offset), cursor.getLong(offset + 1),
                cursor.getString(offset + 2), cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, TagEntity entity, int offset) {
        entity.setUid(cursor.getString(offset));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTagName(cursor.getString(offset + 2));
        entity.setTagId(cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(TagEntity entity, long rowId) {
        return entity.getUid();
    }

    @Override
    public String getKey(TagEntity entity) {
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(TagEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
