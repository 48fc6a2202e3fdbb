/*
 * Keeps one application-wide Context in a static field; init must run before getContext, which
 * otherwise throws NullPointerException.
 */
package unnamed;

import android.content.Context;

public class AppContext {
    private static Context appContext = null;

    public static void init(Context context){
        // Keeps the application context rather than the context passed in, so this static field
        // does not hold on to that caller.
        appContext = context.getApplicationContext();
    }

    public static Context getContext(){
        if(appContext == null){
            throw new NullPointerException("先调用DownloadManager的init方法");
        }
        return appContext;
    }
}
