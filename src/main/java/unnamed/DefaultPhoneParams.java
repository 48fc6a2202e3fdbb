package unnamed;

import com.google.vr.sdk.proto.nano.Phone;

/**
 * The phone parameters used when none were stored.
 */
final class DefaultPhoneParams {

    private DefaultPhoneParams() {
    }

    static Phone.PhoneParams create() {
        return new Phone.PhoneParams();
    }
}
