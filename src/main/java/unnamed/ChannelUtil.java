package unnamed;

import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Resources are resolved through the application rather than an Activity, so results follow the
 * application's configuration and carry no Activity theme.
 */
public class ChannelUtil {
    /**
     * Called with the other utilities' set-up at start. The lookups below reach the application
     * through AppConfig on each call, so there is nothing to prepare.
     */
    public static void init() {
    }

    /**
     * 获取字符串资源
     *
     * @param id id
     * @return 资源内容
     */
    public static String getString2(int id) {

        return AppConfig.getInstance().getApplication().getResources().getString(id);
    }

    /**
     * 获取字符串资源
     *
     * @param id     id
     * @param params 参数
     * @return 资源内容
     */
    public static String getFormattedString(int id, Object... params) {

        return AppConfig.getInstance().getApplication().getResources().getString(id, params);
    }

    public static Drawable getDrawable2(int drawable) {

        return AppConfig.getInstance().getApplication().getResources().getDrawable(drawable);
    }

    public static int getColor2(int id) {
        return AppConfig.getInstance().getApplication().getResources().getColor(id);
    }

    public static ColorStateList getColorStateList2(int id) {
        return AppConfig.getInstance().getApplication().getResources().getColorStateList(id);
    }

    /**
     * Each call returns a new drawable filled with the resolved color.
     */
    public static Drawable getColorDrawable(int id) {
        int color = getColor2(id);
        return new ColorDrawable(color);
    }

    public static Resources getResources2() {
        return AppConfig.getInstance().getApplication().getResources();
    }

    /** Sends an ad log upload that was cut off once more, to its whole built URL, without retries. */
    public static void sendRequest(String path, String url, TaskListener listener, boolean retry) {
        ExposeAdHandler request = new ExposeAdHandler(url, listener);
        request.allowRetry = retry;
        request.dispatch();
    }

    /** A document's thumb state as the user left it. */
    public enum ThumbState {
        NO_THUMB, THUMB_UP, THUMB_DOWN
    }

    private static final Map<String, ThumbState> thumbStates = new HashMap<>();

    public static synchronized void setThumbState(String docId, ThumbState state) {
        if (state == null || state == ThumbState.NO_THUMB) {
            thumbStates.remove(docId);
        } else {
            thumbStates.put(docId, state);
        }
    }

    public static synchronized ThumbState getThumbState(String docId) {
        ThumbState state = thumbStates.get(docId);
        return state == null ? ThumbState.NO_THUMB : state;
    }

    /** The account changed: the thumbs given belong to the one before. */
    public static synchronized void clearThumbStates() {
        thumbStates.clear();
    }

    /** Documents from the content server, by id; the oldest go past 100. */
    private static final Map<String, NewsItem2> documents = new LinkedHashMap<String, NewsItem2>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, NewsItem2> eldest) {
            return size() > 100;
        }
    };
    private static final Map<String, CacheEntry> webCache = new HashMap<>();
    private static final Map<String, Integer> voteTotals = new HashMap<>();

    public static synchronized void cacheDocuments(List<NewsItem2> docs) {
        for (NewsItem2 doc : docs) {
            if (doc.docId != null) {
                documents.put(doc.docId, doc);
            }
        }
    }

    /** A document that came with its content (an offline download), or null. */
    public static synchronized NewsDetail loadNewsDetail(String docId) {
        NewsItem2 doc = documents.get(docId);
        return doc instanceof NewsItem3 ? new NewsDetail((NewsItem3) doc) : null;
    }

    /** The page of a web document that came with its content, or null. */
    public static synchronized String getPrefetchedHtml(String docId) {
        NewsItem2 doc = documents.get(docId);
        return doc == null || doc.mediaType == 0 || TextUtils.isEmpty(doc.content) ? null : doc.content;
    }

    /** A page's cached answer, if it is no older than maxAge milliseconds. */
    public static synchronized CacheEntry getCached(String key, long maxAge) {
        CacheEntry entry = webCache.get(key);
        return entry != null && System.currentTimeMillis() - entry.timestamp <= maxAge ? entry : null;
    }

    public static synchronized void saveCache(CacheEntry entry) {
        webCache.put(entry.key, entry);
    }

    /** Drops the cached answers saved before the given time. */
    public static synchronized void clearCacheBefore(long time) {
        webCache.values().removeIf(entry -> entry.timestamp < time);
    }

    /** A pushed document whose content came in from its channel counts as read. */
    public static void markChannel(String docId, String channelId) {
        GlobalDataCache.getInstance().markVisited(docId, null);
    }

    /** A document that is not pushed: the reader has read it already. */
    public static boolean isFiltered(String docId) {
        return GlobalDataCache.getInstance().isVisited(docId);
    }

    /** The reader voted on the document; total is the votes counted with theirs. */
    public static synchronized void updateVoteCount(String docId, int vote, int total) {
        voteTotals.put(docId, total);
    }

    public static synchronized boolean isVoted(String docId) {
        return voteTotals.containsKey(docId);
    }

    /** A request kept to be sent again (AppResponseListener and HipuApplication.executePendingOperations). */
    public static class PendingRequest {
        public final String api;
        public final String url;
        public final String postData;
        public final boolean post;

        PendingRequest(String api, String url, String postData, boolean post) {
            this.api = api;
            this.url = url;
            this.postData = postData;
            this.post = post;
        }
    }

    private static final List<PendingRequest> pendingRequests = new ArrayList<>();

    public static PendingRequest nextPendingRequest() {
        synchronized (pendingRequests) {
            return pendingRequests.isEmpty() ? null : pendingRequests.get(0);
        }
    }

    /** The request went out: it is dropped and the next one is sent. */
    public static void onPendingSuccess(PendingRequest sent) {
        synchronized (pendingRequests) {
            pendingRequests.remove(sent);
        }
        ThreadUtils.postToDaemon(new PendingOperationsRunnable(HipuApplication.getInstance()));
    }

    /** The request failed again: it stays first, to be sent when the network comes back. */
    public static void onPendingFailure(PendingRequest sent) {
    }

    private static final java.util.Set<String> likedComments = new java.util.HashSet<>();

    /** Whether the user liked this comment (of this document) on this device. */
    public static synchronized boolean isLiked(String docId, String commentId) {
        return likedComments.contains(docId + "/" + commentId);
    }

    public static synchronized void setLiked(String docId, String commentId) {
        likedComments.add(docId + "/" + commentId);
    }

    /** The articles the reader opened from a list, newest first (ReadingHistoryActivity shows them). */
    private static SQLiteOpenHelper historyHelper;

    private static synchronized SQLiteDatabase historyDb() {
        if (historyHelper == null) {
            historyHelper = new SQLiteOpenHelper(HipuApplication.getInstanceApplication(), "reading_history.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE history (docid TEXT PRIMARY KEY, title TEXT, source TEXT, "
                            + "image TEXT, impid TEXT, logmeta TEXT, time INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return historyHelper.getWritableDatabase();
    }

    /** Puts the article at the top of the reading history; one row per document. */
    public static void saveReadingHistory(NewsItem2 item) {
        if (item == null || TextUtils.isEmpty(item.docId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("docid", item.docId);
        values.put("title", item.title);
        values.put("source", item.source);
        values.put("image", item.image);
        values.put("impid", item.impId);
        values.put("logmeta", item.logMeta);
        values.put("time", System.currentTimeMillis());
        historyDb().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The reading history, newest first, with the "_id" column list adapters need. */
    public static Cursor queryReadingHistory() {
        return historyDb().query("history", new String[]{"rowid AS _id", "*"}, null, null, null, null, "time DESC, rowid DESC");
    }

    public static void clearReadingHistory() {
        historyDb().delete("history", null, null);
    }

    /** The article of the cursor's row, or null without one. */
    public static NewsItem2 fromCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed() || cursor.getCount() == 0) {
            return null;
        }
        ArticleItem item = new ArticleItem();
        item.docId = cursor.getString(cursor.getColumnIndex("docid"));
        item.title = cursor.getString(cursor.getColumnIndex("title"));
        item.source = cursor.getString(cursor.getColumnIndex("source"));
        item.sourceName = item.source;
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.impId = cursor.getString(cursor.getColumnIndex("impid"));
        item.logMeta = cursor.getString(cursor.getColumnIndex("logmeta"));
        return item;
    }
}
