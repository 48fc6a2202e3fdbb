package unnamed;

/**
 * Tells the server this device's the default (Umeng) push token, as PushRegistrar does for Xiaomi's.
 */
public class DefaultPushRegistrar extends PushRegistrar {
    public DefaultPushRegistrar(TaskListener listener) {
        super(listener);
    }

    @Override
    protected String getPushToken() {
        return DeviceIdentity.getPushToken("umeng");
    }
}
