/*
 * Reads the device's line-1 phone number no more often than RefreshThrottle allows and encodes it
 * with xorEncode. The encoded value is saved under "data_pInfo" in PrefStorage and returned only
 * when it differs from the value stored there. Every other path returns "".
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneNumberHelper {
    /**
     * XORs each byte of data with the key bytes in turn, wrapping back to the first key byte. With
     * a 3-byte key, data byte 3 uses key byte 0 again. Empty data or an empty key returns "".
     */
    private static String xor(String data, String key) {
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
            byte[] tmp1 = data.getBytes();
            byte[] tmp2 = key.getBytes();
            int pos = 0;
            for (int i = 0; i < data.length(); i++) {
                tmp1[i] ^= tmp2[pos];
                pos++;
                if (pos == tmp2.length) {
                    pos = 0;
                }
            }
            return new String(tmp1);
        } else {
            return "";
        }
    }

    public static String xorEncode(String data) {
        return xor(data, "");
    }

    public static String getPhoneNumber() {
        String phoneNumber = "";

        if(RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.PHONE_NUMBER,true)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) CommonBusinessModule.getInstance().getAppContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                phoneNumber = telephonyManager.getLine1Number();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    phoneNumber = xorEncode(phoneNumber);
                    if (!TextUtils.equals(phoneNumber, PrefStorage.getValue("data_pInfo"))) {
                        PrefStorage.setValue("data_pInfo", phoneNumber);
                        // This early return skips markRefreshed, so the throttle time is recorded
                        // only when nothing new is returned: an empty number, an unchanged value
                        // or an exception.
                        return phoneNumber;
                    }
                }
            } catch (Exception e) {
                // getLine1Number needs phone-state permission and throws SecurityException without
                // it. That case is logged and falls through to return "".
                e.printStackTrace();
            }
            RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.PHONE_NUMBER);
        }
        return "";
    }
}
