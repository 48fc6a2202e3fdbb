package unnamed;

/**
 * Registers this device's Umeng push token with the server (as PushRegistrar does for Xiaomi's).
 */
public class BindPushTokenRequest extends PushRegistrar {

    public BindPushTokenRequest(TaskListener listener) {
        super(listener);
    }

    @Override
    protected String getPushToken() {
        return DeviceIdentity.getPushToken("umeng");
    }
}
