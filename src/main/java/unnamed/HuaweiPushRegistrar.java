package unnamed;

/**
 * Registers this device's Huawei push token with the server (as PushRegistrar does for Xiaomi's).
 */
public class HuaweiPushRegistrar extends PushRegistrar {

    public HuaweiPushRegistrar(TaskListener listener) {
        super(listener);
    }

    @Override
    protected String getPushToken() {
        return DeviceIdentity.getPushToken("huawei");
    }
}
