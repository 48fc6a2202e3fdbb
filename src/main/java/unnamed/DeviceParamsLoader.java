package unnamed;

import com.google.vr.sdk.proto.nano.CardboardDevice;
import com.google.vr.sdk.proto.nano.Phone;

/**
 * Keeps the viewer's and the phone's parameters for the VR stand-in. There is no headset
 * protocol here, so they live for the process only: written params are read back until cleared.
 */
final class DeviceParamsLoader {
    private static CardboardDevice.DeviceParams deviceParams;
    private static Phone.PhoneParams phoneParams;

    private DeviceParamsLoader() {
    }

    static synchronized CardboardDevice.DeviceParams readDeviceParams() {
        return deviceParams;
    }

    static synchronized boolean writeDeviceParams(CardboardDevice.DeviceParams params) {
        deviceParams = params;
        return true;
    }

    static synchronized boolean clearDeviceParams() {
        deviceParams = null;
        return true;
    }

    /** Null until phone params were stored, so callers fall back to the defaults. */
    static synchronized Phone.PhoneParams readPhoneParams() {
        return phoneParams;
    }
}
