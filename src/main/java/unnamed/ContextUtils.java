package unnamed;

import android.content.Context;

/**
 * The application context the popups and the float window use, as AppContextHolder keeps it.
 */
public class ContextUtils {
    public static Context getApplicationContext() {
        return AppContextHolder.getContext().getApplicationContext();
    }
}
