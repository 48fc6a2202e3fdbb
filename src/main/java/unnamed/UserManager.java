package unnamed;

/**
 * The process-wide GlobalDataCache (account, cookie, channel data, visited docs), under the name
 * the views and pages reach it by.
 */
public class UserManager {
    public static GlobalDataCache getInstance() {
        return GlobalDataCache.getInstance();
    }
}
