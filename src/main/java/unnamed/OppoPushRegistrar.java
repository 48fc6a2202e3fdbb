package unnamed;

/**
 * Tells the server this device's OPPO push token, as PushRegistrar does for Xiaomi's.
 */
public class OppoPushRegistrar extends PushRegistrar {
    public OppoPushRegistrar(TaskListener listener) {
        super(listener);
    }

    @Override
    protected String getPushToken() {
        return DeviceIdentity.getPushToken("oppo");
    }
}
