package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;

/**
 * A greendao table of the ad module. Property 0 is the row id; each other property is a column
 * that queries use, read from and written to the entity's field of the property's name; the last
 * property ("$json") holds the whole entity as JSON, so that a row gives back every field.
 */
public abstract class AdTableDao<T> extends AbstractDao<T, Long> {

    static final String JSON = "$json";
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> f.getDeclaringClass().getSimpleName() + "." + f.getName())
            .create();

    private final Class<T> entityClass;
    private final Field[] fields;

    protected AdTableDao(DaoConfig config, AbstractDaoSession session, Class<T> entityClass) {
        super(config, session);
        this.entityClass = entityClass;
        fields = new Field[config.properties.length];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = JSON.equals(config.properties[i].name) ? null : field(entityClass, config.properties[i].name);
        }
    }

    private static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // looked up in the superclass next
            }
        }
        throw new IllegalArgumentException(cls.getSimpleName() + " has no field " + name);
    }

    protected static void createTable(Database db, boolean ifNotExists, String table, Property... properties) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table + "\" (");
        for (Property p : properties) {
            Class<?> t = p.type;
            String type = p.primaryKey ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                    : t == String.class ? "TEXT" : (t == double.class || t == Double.class) ? "REAL" : "INTEGER";
            sql.append(p.ordinal == 0 ? "" : ",").append('"').append(p.columnName).append("\" ").append(type);
        }
        db.execSQL(sql.append(");").toString());
    }

    protected static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        String json = cursor.getString(offset + fields.length - 1);
        T entity = GSON.fromJson(json, entityClass);
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        try {
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                if (f == null || cursor.isNull(offset + i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(entity, cursor.getString(offset + i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(offset + i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, cursor.getInt(offset + i) != 0);
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(offset + i));
                } else {
                    f.set(entity, cursor.getLong(offset + i));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        try {
            for (int i = 0; i < fields.length; i++) {
                Object value = fields[i] == null ? GSON.toJson(entity) : fields[i].get(entity);
                if (value == null) {
                    stmt.bindNull(i + 1);
                } else if (value instanceof String) {
                    stmt.bindString(i + 1, (String) value);
                } else if (value instanceof Boolean) {
                    stmt.bindLong(i + 1, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    stmt.bindDouble(i + 1, ((Number) value).doubleValue());
                } else {
                    stmt.bindLong(i + 1, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        try {
            fields[0].set(entity, rowId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        try {
            return entity == null ? null : (Long) fields[0].get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
