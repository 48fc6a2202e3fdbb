package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.HashMap;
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

    /** A request that could not go out (an aborted upload), kept to be sent again. */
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

    /**
     * Keeps the request (its api name, built URL and body) and starts sending the kept ones;
     * HipuApplication sends them one at a time while online.
     */
    public static void sendRequest(String api, String url, String postData, boolean post) {
        synchronized (pendingRequests) {
            pendingRequests.add(new PendingRequest(api, url, postData, post));
        }
        ThreadUtils.postToDaemon(new PendingOperationsRunnable(HipuApplication.getInstance()));
    }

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
}
