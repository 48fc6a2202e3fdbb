package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * What the phone's system build says about itself; MIUI is told by its version property.
 */
public class RomInfo {
    private static RomInfo instance;
    private final String miuiVersion;

    private RomInfo() {
        miuiVersion = systemProperty("ro.miui.ui.version.name");
    }

    public static synchronized RomInfo getInstance() {
        if (instance == null) {
            instance = new RomInfo();
        }
        return instance;
    }

    private static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isMiui() {
        return miuiVersion != null && miuiVersion.length() > 0;
    }

    public String getMiuiVersion() {
        return miuiVersion;
    }

    /**
     * The Android user the app runs as: 0 for the owner, another number in a second space.
     */
    public int getUserSpace() {
        return android.os.Process.myUid() / 100000;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
