package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.news.HipuApplication;

import java.util.List;

/**
 * The feedback chat kept on the phone: every message sent to or received from the feedback
 * service, oldest first, one row per message id.
 */
public class ReadHistory {
    private static final String TABLE = "feedback_messages";
    private static SQLiteOpenHelper helper;

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            Context context = HipuApplication.getInstanceApplication().getApplicationContext();
            helper = new SQLiteOpenHelper(context, "feedback.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "msgid TEXT UNIQUE, type INTEGER, date TEXT, userid TEXT, profile TEXT, "
                            + "nickname TEXT, image TEXT, text TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** All messages, oldest first; the cursor has the _id column that CursorAdapter needs. */
    public static Cursor queryAll() {
        return db().query(TABLE, null, null, null, null, null, "_id ASC");
    }

    public static ChatMessage fromCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) {
            return null;
        }
        ChatMessage msg = new ChatMessage();
        msg.msgId = cursor.getString(cursor.getColumnIndex("msgid"));
        msg.type = cursor.getInt(cursor.getColumnIndex("type"));
        msg.date = cursor.getString(cursor.getColumnIndex("date"));
        msg.userId = cursor.getString(cursor.getColumnIndex("userid"));
        msg.profileUrl = cursor.getString(cursor.getColumnIndex("profile"));
        msg.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        msg.image = cursor.getString(cursor.getColumnIndex("image"));
        msg.text = cursor.getString(cursor.getColumnIndex("text"));
        return msg;
    }

    /** The newest stored message, or null when there is none. */
    public static ChatMessage getLatestMessage() {
        Cursor cursor = db().query(TABLE, null, null, null, null, null, "_id DESC", "1");
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The message the chat stands at: the newest one. */
    public static ChatMessage getCurrent() {
        return getLatestMessage();
    }

    /** Stores a message; one with an id already stored replaces it. */
    public static void saveMessage(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("msgid", msg.msgId);
        values.put("type", msg.type);
        values.put("date", msg.date);
        values.put("userid", msg.userId);
        values.put("profile", msg.profileUrl);
        values.put("nickname", msg.nickname);
        values.put("image", msg.image);
        values.put("text", msg.text);
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void saveMessages(List<ChatMessage> msgs) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (ChatMessage msg : msgs) {
                saveMessage(msg);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Forgets the whole chat, as when another user signs in. */
    public static void clear() {
        db().delete(TABLE, null, null);
    }
}
