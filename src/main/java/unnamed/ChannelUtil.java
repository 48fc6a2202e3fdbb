package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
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
}
