package unnamed;

/**
 * Who is using the app on which device, as reports name them.
 */
public class SessionInfo {
    private static final SessionInfo instance = new SessionInfo();
    public String userId;
    public String deviceId;

    public static SessionInfo getInstance() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        instance.userId = account != null ? String.valueOf(account.userId) : null;
        instance.deviceId = DeviceIdentity.uniqueDeviceId;
        return instance;
    }
}
