package unnamed;

/**
 * What the push token seed is made from: the device's unique id.
 */
public class SeedSource {
    public static String get() {
        return DeviceIdentity.getUniqueDeviceId();
    }
}
