/*
 * Holds the application Context set by init and returns it from getAppContext, which throws until
 * init has run; init also hands the context to PlayerConfig.
 */
package unnamed;

import android.content.Context;

/**
 * Inner class to provide {@link android.content.Context}.
 *
 */

public class VideoManager {

    private static Context mContext = null;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
        PlayerConfig.setContext(context);
    }

    public static Context getAppContext() {
        if (mContext == null) {
            throw new NullPointerException("先调用VideoManager的init方法");
        }
        return mContext;
    }
}
