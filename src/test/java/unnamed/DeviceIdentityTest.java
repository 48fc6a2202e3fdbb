package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void theDeviceIdIsKeptAndThePushTokensAreBuiltFromIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        CommonBusinessModule.getInstance().init(app, true);
        // a fresh install: no id made by an earlier test's app start
        DeviceIdentity.uniqueDeviceId = null;

        String id = DeviceIdentity.getUniqueDeviceId();
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertEquals(id, PrefStorage.getString("unique_device_id"));

        String xiaomi = DeviceIdentity.getPushToken("xiaomi");
        String huawei = DeviceIdentity.getPushToken("huawei");
        assertTrue(xiaomi.startsWith("MMPPTYKO"));
        assertEquals("HMSP" + xiaomi.substring(4), huawei);
        // the token body is the digest of the device id, so it never shows the id itself
        assertEquals(CryptoUtils.hash(id).toUpperCase(), xiaomi.substring(8));
    }

    @Test
    public void withoutThePhoneStatePermissionTheImeiFallsBackInsteadOfThrowing() {
        Application app = RuntimeEnvironment.getApplication();
        CommonBusinessModule.getInstance().init(app, true);
        DeviceIdentity.init();
        // the platform refuses the device id, as without the permission or from Android 10 on
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        DeviceIdentity.initImei(app);
        assertEquals("000000000000000", DeviceIdentity.getImei());
    }
}
