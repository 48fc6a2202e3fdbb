package unnamed;

/**
 * Registers the default push channel's token (the plain device token) with the server.
 */
public class DefaultPushRegistrar extends PushRegistrar {

    public DefaultPushRegistrar(TaskListener listener) {
        super(listener);
    }

    @Override
    protected String getPushToken() {
        return DeviceIdentity.getPushToken("default");
    }
}
