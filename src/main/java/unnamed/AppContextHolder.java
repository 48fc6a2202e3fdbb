/*
 * Holds one static Context for the process; init also runs RuntimeInitializer and then
 * ResourceInitializer, but only in the main or plugin process.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {

    private static Context context;

    public static void init(Context context) {
        // Stored first, so getContext returns it even when the initializers below are skipped or
        // throw.
        AppContextHolder.context = context;
        if (EnvironmentChecks.isMainProcess(context) || (EnvironmentChecks.isPluginProcess(context))) {
            try {

                RuntimeInitializer.getInstance().init();
                ResourceInitializer.getInstance().init();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }
}
