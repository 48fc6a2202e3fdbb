package unnamed;

/**
 * Registers this device's Oppo push token with the server (as PushRegistrar does for Xiaomi's).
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
