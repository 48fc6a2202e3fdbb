/*
 * Detects device vendors from the model and brand strings, which are lower-cased once at class
 * load. It also probes a vendor ROM property once per process. isRomNamed runs getprop for up to
 * three properties in a fixed order and caches the first one that is set, so later checks start no
 * subprocess.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {
    private static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    private static final String deviceModel = android.os.Build.MODEL.toLowerCase();

    private static final String deviceBrand = android.os.Build.BRAND.toLowerCase();

    public static boolean isSamsung() {
        return deviceModel.contains("samsung") || deviceBrand.contains("samsung");
    }

    public static boolean isHuawei() {
        // Either of the two brand words may appear in the model or the brand. The ROM property
        // check runs only when none of them matches.
        return deviceModel.contains("huawei") || deviceBrand.contains("honor")
                || deviceModel.contains("honor") || deviceBrand.contains("huawei") || RomUtil.isEmui();
    }

    public static boolean isOppo() {
        return deviceModel.contains("oppo") || deviceBrand.contains("oppo") || RomUtil.isOppoRom();
    }

    private static boolean isEmui() {
        return isRomNamed("EMUI");
    }

    private static boolean isOppoRom() {
        return isRomNamed("OPPO");
    }

    private static boolean romChecked = false;
    private static String romName = null;

    /**
     * romChecked makes the probe run only once, even when no property is set. In that case romName
     * stays null and every name compares false.
     */
    private static boolean isRomNamed(String name) {
        if (romName != null) {
            return romName.equals(name);
        }

        if (!romChecked) {
            romChecked = true;

            // check miui, then emui, then the oppo rom
            String emui = getSystemProperty("ro.miui.ui.version.name");
            // The first non-empty property wins, so on a device that sets the first property the
            // other two are never read.
            if (!TextUtils.isEmpty(emui)) {
                romName = "MIUI";
            } else {

                emui = getSystemProperty("ro.build.version.emui");
                if (!TextUtils.isEmpty(emui)) {
                    romName = "EMUI";
                } else {
                    emui = getSystemProperty("ro.build.version.opporom");
                    if (!TextUtils.isEmpty(emui)) {
                        romName = "OPPO";
                    }

                }
            }

        }
        return name.equals(romName);
    }

    /**
     * Runs "getprop name" in a subprocess and returns its first output line. An unset property
     * prints an empty line, which callers treat as absent, and no output gives null. An
     * IOException is logged and also gives null.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            LogHelper.logInfoWithThrowable("RomUtil", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }


}
