package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.news.HipuApplication;

/**
 * The cities a local channel can move to, kept in a small database of its own. Each row has the
 * city's name and its path (the local channel's from id).
 */
public class CityDbHelper extends SQLiteOpenHelper {
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "天津", "重庆", "杭州", "南京", "武汉", "成都", "西安", "长沙"};
    private static CityDbHelper instance;

    private CityDbHelper(Context context) {
        super(context, "city.db", null, 1);
    }

    private static synchronized CityDbHelper get() {
        if (instance == null) {
            instance = new CityDbHelper(HipuApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE city (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT)");
        for (String city : CITIES) {
            ContentValues values = new ContentValues();
            values.put("name", city);
            values.put("path", city);
            db.insert("city", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The cities whose name contains keyword; an empty keyword lists them all. */
    public static Cursor queryCities(String keyword) {
        return get().getReadableDatabase().query("city", new String[]{"_id", "name", "path"},
                "name LIKE ?", new String[]{"%" + keyword + "%"}, null, null, "_id");
    }

    /** The city at the cursor's row: currentId is its name and title its path. */
    public static Tab readCity(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        Tab city = new Tab();
        city.currentId = cursor.getString(cursor.getColumnIndex("name"));
        city.title = cursor.getString(cursor.getColumnIndex("path"));
        return city;
    }
}
