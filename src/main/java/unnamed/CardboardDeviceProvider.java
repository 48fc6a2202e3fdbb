/*
 * Device parameter source backed by DeviceParamsLoader: viewer and phone parameters are read from
 * it, and DefaultPhoneParams fills in when no phone parameters are stored.
 */
package unnamed;

import com.google.vr.sdk.proto.nano.CardboardDevice;
import com.google.vr.sdk.proto.nano.Phone;
import com.google.vr.sdk.proto.nano.Preferences;

public final class CardboardDeviceProvider implements DeviceParamsSource {
    private static final String logTag = CardboardDeviceProvider.class.getSimpleName();

    @Override
    public final CardboardDevice.DeviceParams getDeviceParams() {
        return DeviceParamsLoader.readDeviceParams();
    }

    @Override
    public final boolean isValidDeviceParams(CardboardDevice.DeviceParams deviceParams) {
        // Null clears the stored viewer parameters and anything else is written; the result of
        // that clear or write is returned.
        return deviceParams == null ? DeviceParamsLoader.clearDeviceParams() : DeviceParamsLoader.writeDeviceParams(deviceParams);
    }

    @Override
    public final Phone.PhoneParams getPhoneParams() {
        Phone.PhoneParams params = DeviceParamsLoader.readPhoneParams();
        return params == null ? DefaultPhoneParams.create() : params;
    }

    /**
     * No user preferences or head tracker are provided, so callers get null from both and must
     * handle it.
     */
    @Override
    public final Preferences.UserPrefs getUserPrefs() {
        return null;
    }

    @Override
    public final HeadTracker createTracker(ConfigKey configKey) {
        return null;
    }

    @Override
    public final void clear() {
    }
}
