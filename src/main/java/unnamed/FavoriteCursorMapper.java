package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.List;

import org.json.JSONObject;

/**
 * The user's liked (favourite) articles on the phone, one database per account: a row per
 * document with its title and enough of it to show it again. Rows the user deleted stay marked
 * until the server has heard of it.
 */
public class FavoriteCursorMapper {
    private static final String TABLE = "favorites";
    private static final int TYPE_LIKE = 1;
    private static SQLiteOpenHelper helper;

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = HipuApplication.getInstanceApplication().getApplicationContext();
            Account2 account = GlobalDataCache.getInstance().getAccount();
            String name = "favorites_" + (account != null ? account.userId : -1) + ".db";
            helper = new SQLiteOpenHelper(context, name, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (docid TEXT NOT NULL, type INTEGER NOT NULL, "
                            + "title TEXT, json TEXT, deleted INTEGER DEFAULT 0, time INTEGER, "
                            + "PRIMARY KEY (docid, type))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The liked articles of the given type whose title holds keyword (all when it is empty), newest first. */
    public static Cursor query(String keyword, int type) {
        String where = "type = ? AND deleted = 0";
        String[] args = new String[]{String.valueOf(type)};
        if (!TextUtils.isEmpty(keyword)) {
            where += " AND title LIKE ?";
            args = new String[]{String.valueOf(type), "%" + keyword + "%"};
        }
        // The list adapters over this cursor need an "_id" column.
        return db().query(TABLE, new String[]{"rowid AS _id", "*"}, where, args, null, null, "time DESC");
    }

    public static NewsItem3 fromCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) {
            return null;
        }
        try {
            return NewsItem3.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("json"))));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isFavorite(NewsItem2 item) {
        return item != null && has(item.docId);
    }

    private static boolean has(String docId) {
        if (TextUtils.isEmpty(docId)) {
            return false;
        }
        Cursor cursor = db().query(TABLE, new String[]{"docid"}, "docid = ? AND type = ? AND deleted = 0",
                new String[]{docId, String.valueOf(TYPE_LIKE)}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public static void insertLike(NewsItem2 item) {
        if (item == null || TextUtils.isEmpty(item.docId)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("docid", item.docId);
            json.put("title", item.title);
        } catch (Exception ignored) {
        }
        ContentValues values = new ContentValues();
        values.put("docid", item.docId);
        values.put("type", TYPE_LIKE);
        values.put("title", item.title);
        values.put("json", json.toString());
        values.put("deleted", 0);
        values.put("time", System.currentTimeMillis());
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteLike(NewsItem2 item) {
        if (item != null && item.docId != null) {
            db().delete(TABLE, "docid = ? AND type = ?", new String[]{item.docId, String.valueOf(TYPE_LIKE)});
        }
    }

    /** Drops every row of the document, as when the card itself goes away. */
    public static void deleteCard(NewsItem2 item) {
        if (item != null && item.docId != null) {
            db().delete(TABLE, "docid = ?", new String[]{item.docId});
        }
    }

    /** Hides the document from the list until the server has the deletion too. */
    public static void recordDeleted(NewsItem2 item) {
        if (item != null && item.docId != null) {
            ContentValues values = new ContentValues();
            values.put("deleted", 1);
            db().update(TABLE, values, "docid = ?", new String[]{item.docId});
        }
    }

    /** Removes the document's row of the joke type (10) or the article type (1). */
    public static void removeFavorite(String docId, boolean joke) {
        if (docId != null) {
            db().delete(TABLE, "docid = ? AND type = ?", new String[]{docId, String.valueOf(joke ? 10 : TYPE_LIKE)});
        }
    }

    /** How many favourites of the type (news 1, jokes 10) are stored and not deleted. */
    public static int getFavoriteCount(int type) {
        return (int) DatabaseUtils.queryNumEntries(db(), TABLE, "type = ? AND deleted = 0", new String[]{String.valueOf(type)});
    }

    public static void clearFavorites() {
        db().delete(TABLE, "type = ?", new String[]{String.valueOf(TYPE_LIKE)});
    }

    /** Drops the joke favourites, kept apart from the articles. */
    public static void clearExtraFavorites() {
        db().delete(TABLE, "type = ?", new String[]{"10"});
    }

    /** Stores favourites that came from the server, each under the joke or the article type. */
    public static void insertFavorites(List<? extends ArticleItem> items) {
        for (ArticleItem item : items) {
            if (TextUtils.isEmpty(item.docId)) {
                continue;
            }
            String json = item.rawJson;
            if (TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("docid", item.docId);
                    obj.put("title", item.title);
                    obj.put("summary", item.summary);
                    obj.put("source", item.source);
                    obj.put("date", item.date);
                    obj.put("url", item.url);
                    obj.put("comment_count", item.commentCount);
                    obj.put("like", item.likeCount);
                } catch (Exception ignored) {
                }
                json = obj.toString();
            }
            ContentValues values = new ContentValues();
            values.put("docid", item.docId);
            values.put("type", item.isJoke() ? 10 : TYPE_LIKE);
            values.put("title", item.title);
            values.put("json", json);
            values.put("deleted", 0);
            values.put("time", System.currentTimeMillis());
            db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Closes the store of the account that was signed in. */
    public static synchronized void resetFavoriteState() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /** Opens the store of the account now signed in. */
    public static void restoreFavoriteState() {
        db();
    }
}
