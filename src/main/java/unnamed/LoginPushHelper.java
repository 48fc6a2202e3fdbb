package unnamed;

import com.wellatro.news.HipuApplication;

/**
 * Push and device-fingerprint steps of the login flow: push is paused while a guest account is
 * being created and refreshed once it is in place; the debug page re-reads the device key and
 * matches it with the signed-in user.
 */
public class LoginPushHelper {
    private static volatile LoginPushHelper instance;

    public static LoginPushHelper getInstance() {
        if (instance == null) {
            synchronized (LoginPushHelper.class) {
                if (instance == null) {
                    instance = new LoginPushHelper();
                }
            }
        }
        return instance;
    }

    public void pause() {
        PushManager.getInstance().pausePush();
    }

    public void refresh() {
        PushManager.getInstance().refreshPushState();
    }

    /** Reads the device key again and keeps it for the reports that carry it. */
    public void checkFingerPrint() {
        String lastKey = ConfigUtils.getLastKey(HipuApplication.getInstanceApplication(), AppVersionInfo.getChannelName());
        CommonBusinessModule.getInstance().setLastKey(lastKey);
    }

    /** Matches the device key with the signed-in user. */
    public void startFingerPrintMatch() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (account != null && account.userId != -1) {
            ConfigUtils.reportUserId(String.valueOf(account.userId));
        }
    }
}
