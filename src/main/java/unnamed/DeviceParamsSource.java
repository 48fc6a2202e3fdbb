/*
 * Contract for supplying and storing viewer and phone parameters, user preferences and head
 * trackers, implemented by CardboardDeviceProvider.
 */
package unnamed;

import com.google.vr.sdk.proto.nano.CardboardDevice;
import com.google.vr.sdk.proto.nano.Phone;
import com.google.vr.sdk.proto.nano.Preferences;

public interface DeviceParamsSource {
    HeadTracker createTracker(ConfigKey configKey);

    CardboardDevice.DeviceParams getDeviceParams();

    boolean isValidDeviceParams(CardboardDevice.DeviceParams deviceParams);

    Phone.PhoneParams getPhoneParams();

    Preferences.UserPrefs getUserPrefs();

    void clear();
}
