/*
 * Gathers signals about the running environment. isEmulator ORs a chain of checks and returns on
 * the first hit: socket and file paths, Build fields, telephony IDs compared against fixed lists,
 * keywords in kernel text files, and the network operator name. Separate entry points report
 * whether an su file exists in common directories and whether Xposed traces appear, and getCpuInfo
 * summarises /proc/cpuinfo. The three telephony values live in shared static fields. The ID checks
 * fill them lazily, only when empty and only when READ_PHONE_STATE is granted; refreshTelephonyIds
 * overwrites them outright.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class EmulatorDetector {
    /**
     * Cached telephony values. Null or empty means the next check tries to fetch again; a
     * non-empty value is kept until refreshTelephonyIds replaces it.
     */
    private static String linePhoneNumber;
    private static String subscriberId;
    private static String deviceId;

    /**
     * Compared case-insensitively with the cached line number. Because the constant is the
     * receiver, a null cache simply matches nothing.
     */
    private static String[] emulatorPhoneNumbers = new String[]{
            "15555215554", "15555215556", "15555215558", "15555215560",
            "15555215562", "15555215564", "15555215566", "15555215568",
            "15555215570", "15555215572", "15555215574", "15555215576",
            "15555215578", "15555215580", "15555215582", "15555215584"
    };

    private static String[] emulatorDeviceIds = new String[]{
            "000000000000000", "e21833235b6eef10", "012345678912345"
    };

    private static String[] emulatorImsis = new String[]{
            "310260000000000"
    };

    /**
     * Only the existence of these paths counts; their contents are never read.
     */
    private static String[] qemuSocketPaths = new String[]{
            "/dev/socket/qemud", "/dev/qemu_pipe"
    };

    private static String[] qemuFilePaths = new String[]{
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props"
    };

    private static String[] genymotionSocketPaths = new String[]{
            "/dev/socket/genyd", "/dev/socket/baseband_genyd"
    };

    /**
     * Substrings searched for in the first bytes of /proc/tty/drivers and /proc/cpuinfo by
     * hasGoldfishTraces.
     */
    private static String[] goldfishKeywords = new String[]{
            "goldfish"
    };

    private static EmulatorDetector.SystemProperty[] emulatorProperties =
            new EmulatorDetector.SystemProperty[]{
            new EmulatorDetector.SystemProperty("start.svc.qemud", null),
            new EmulatorDetector.SystemProperty("start.svc.qemu-props", null),
            new EmulatorDetector.SystemProperty("qemu.hw.mainkeys", null),
            new EmulatorDetector.SystemProperty("qemu.sf.fake_camera", null),
            new EmulatorDetector.SystemProperty("qemu.sf.lcd_density", null),
            new EmulatorDetector.SystemProperty("ro.bootloader", "unknown"),
            new EmulatorDetector.SystemProperty("ro.bootmode", "unknown"),
            new EmulatorDetector.SystemProperty("ro.hardware", "goldfish"),
            new EmulatorDetector.SystemProperty("ro.kernel.android.qemud", null),
            new EmulatorDetector.SystemProperty("ro.kernel.qemu.gles", null),
            new EmulatorDetector.SystemProperty("ro.kernel.qemu", "1"),
            new EmulatorDetector.SystemProperty("ro.product.device", "generic"),
            new EmulatorDetector.SystemProperty("ro.product.model", "sdk"),
            new EmulatorDetector.SystemProperty("ro.product.name", "sdk"),
            new EmulatorDetector.SystemProperty("ro.serialno", null)
    };

    private static int threshold = 5;

    /**
     * Returns true at the first listed path that exists and false if none do. An empty array also
     * gives false.
     */
    private static boolean hasQemuSockets() {
        boolean result = false;
        String[] paths = qemuSocketPaths;
        int pathsLength = paths.length;

        for (int qemuFilesLength = 0; qemuFilesLength < pathsLength; ++qemuFilesLength) {
            String path = paths[qemuFilesLength];
            File file = new File(path);
            if (file.exists()) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Same first-existing-path scan as hasQemuSockets, over qemuFilePaths.
     */
    private static boolean hasQemuFiles() {
        boolean result = false;
        String[] paths = qemuFilePaths;
        int pathsLength = paths.length;

        for (int qemuFilesLength = 0; qemuFilesLength < pathsLength; ++qemuFilesLength) {
            String path = paths[qemuFilesLength];
            File file = new File(path);
            if (file.exists()) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Same first-existing-path scan, over genymotionSocketPaths.
     */
    private static boolean hasGenymotionSockets() {
        boolean result = false;
        String[] paths = genymotionSocketPaths;
        int pathsLength = paths.length;

        for (int goldFishPathsLength = 0; goldFishPathsLength < pathsLength; ++goldFishPathsLength) {
            String path = paths[goldFishPathsLength];
            File file = new File(path);
            if (file.exists()) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Checks each file that exists and is readable, in order, and returns true as soon as any
     * keyword appears in its decoded text. Unreadable or missing files are skipped, and false
     * comes only after both files fail.
     */
    private static boolean hasGoldfishTraces() {
        boolean success = true;
        File file1 = new File("/proc/tty/drivers");
        File file2 = new File("/proc/cpuinfo");
        File[] goldFishPaths = new File[]{file1, file2};
        int goldFishPathsLength = goldFishPaths.length;

        for (int i = 0; i < goldFishPathsLength; ++i) {
            File file = goldFishPaths[i];
            if (file.exists() && file.canRead()) {
                byte[] buffer = new byte[1024];
                try {
                    InputStream inputStream = new FileInputStream(file);
                    // A single read fills at most 1024 bytes and may return fewer. Only that
                    // prefix is scanned, so a keyword later in the file is not seen. If the read
                    // throws, the buffer stays zeroed and matches no keyword.
                    inputStream.read(buffer);
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Decodes with the platform default charset. Unfilled trailing bytes become NUL
                // characters.
                String content = new String(buffer);
                String[] goldFishKeywords = EmulatorDetector.goldfishKeywords;
                int keywordCount = goldFishKeywords.length;

                for (int j = 0; j < keywordCount; ++j) {
                    String keyword = goldFishKeywords[j];
                    if (content.indexOf(keyword) != -1) {
                        return success;
                    }
                }
            }
        }

        success = false;
        return success;
    }

    /**
     * Fetches the number only when the cache is empty and the permission is held. An exception in
     * that lookup is reported, and the comparison still runs on whatever is cached. Without the
     * permission the cache stays null and the result is false.
     */
    private static boolean hasEmulatorPhoneNumber(Context context) {
        boolean success = true;

        try {
            if (TextUtils.isEmpty(linePhoneNumber)) {
                if (Permissions.hasPermission("android.permission.READ_PHONE_STATE")) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    linePhoneNumber = manager.getLine1Number();
                }
            }
        } catch (Exception e) {
            ErrorReport.report(e.getMessage());
        }

        String[] emulatorPhones = emulatorPhoneNumbers;
        int phoneNumbersLength = emulatorPhones.length;
        for (int i = 0; i < phoneNumbersLength; ++i) {
            String emulatorPhone = emulatorPhones[i];
            if (emulatorPhone.equalsIgnoreCase(linePhoneNumber)) {
                return success;
            }
        }
        success = false;
        return success;
    }

    /**
     * Same lazy, permission-gated fetch and null-tolerant comparison as hasEmulatorPhoneNumber,
     * applied to the device ID.
     */
    private static boolean hasEmulatorDeviceId(Context context) {
        boolean success = true;

        try {
            if (TextUtils.isEmpty(deviceId)) {
                if (Permissions.hasPermission("android.permission.READ_PHONE_STATE")) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = manager.getDeviceId();
                }
            }
        } catch (Exception e) {
            ErrorReport.report(e.getMessage());
        }

        String[] deviceIds = emulatorDeviceIds;
        int deviceIdsLength = deviceIds.length;
        for (int i = 0; i < deviceIdsLength; ++i) {
            String emulatorDeviceId = deviceIds[i];
            if (emulatorDeviceId.equalsIgnoreCase(deviceId)) {
                return success;
            }
        }
        success = false;
        return success;
    }

    /**
     * Same pattern again for the subscriber ID, compared against emulatorImsis.
     */
    private static boolean hasEmulatorImsi(Context context) {
        boolean success = true;

        try {
            if (TextUtils.isEmpty(subscriberId)) {
                if (Permissions.hasPermission("android.permission.READ_PHONE_STATE")) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    subscriberId = manager.getSubscriberId();
                }
            }
        } catch (Exception e) {
            ErrorReport.report(e.getMessage());
        }

        String[] imsis = emulatorImsis;
        int imsisLength = imsis.length;
        for (int i = 0; i < imsisLength; ++i) {
            String emulatorImsi = imsis[i];
            if (emulatorImsi.equalsIgnoreCase(subscriberId)) {
                return success;
            }
        }
        success = false;
        return success;
    }

    /**
     * One matching Build field is enough. For example, a device whose MODEL is "sdk" returns true
     * even if BOARD, BRAND and the rest look ordinary.
     */
    private static boolean hasEmulatorBuildProps() {
        boolean success = true;
        String SYS_BOARD = Build.BOARD;
        String SYS_BRAND = Build.BRAND;
        String SYS_DEVICE = Build.DEVICE;
        String SYS_HARDWARE = Build.HARDWARE;
        String SYS_MODEL = Build.MODEL;
        String SYS_PRODUCT = Build.PRODUCT;
        if ("unknown".compareTo(SYS_BOARD) == 0
                || "generic".compareTo(SYS_BRAND) == 0
                || "generic".compareTo(SYS_DEVICE) == 0
                || "sdk".compareTo(SYS_MODEL) == 0
                || "sdk".compareTo(SYS_PRODUCT) == 0
                || "goldfish".compareTo(SYS_HARDWARE) == 0) {
            return success;
        }
        success = false;
        return success;
    }

    /**
     * Reads the operator name fresh on each call without touching the caches. Only an exact,
     * case-insensitive "android" counts.
     */
    private static boolean hasEmulatorOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = manager.getNetworkOperatorName();
        return "android".equalsIgnoreCase(operatorName);
    }

    /**
     * Evaluation stops at the first true, left to right. The file and Build checks run before any
     * telephony lookup, and the operator name is queried only when everything before it is false.
     * The ID checks may fill the static caches as a side effect.
     */
    public static boolean isEmulator(Context context) {
        return hasQemuSockets()  || (hasEmulatorBuildProps()
                || hasGenymotionSockets()
                || hasEmulatorDeviceId(context)
                || hasEmulatorImsi(context)
                || hasEmulatorPhoneNumber(context)
                || hasQemuSockets()
                || hasGoldfishTraces()
                || hasQemuFiles()
                || hasEmulatorOperatorName(context));
    }

    /**
     * Looks for a file named "su" in each listed directory and stops at the first one found. It
     * returns 1 for found and 0 otherwise, which isRooted turns into a boolean. Only existence is
     * tested.
     */
    private static int hasSuBinary() {
        String[] dir = new String[]{"/sbin/",
                "/system/bin/",
                "/system/xbin/",
                "/data/local/xbin/",
                "/data/local/bin/",
                "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/"};
        int result = 0;
        String[] dirs = dir;
        int dir_len = dirs.length;
        for (int i = 0; i < dir_len; ++i) {
            String folder = dirs[i];
            File f = new File(folder + "su");
            if (f.exists()) {
                result = 1;
                break;
            }
        }
        return result;
    }

    /**
     * Returns 1 if app_process.orig exists, which skips the maps scan entirely. Otherwise it
     * returns 1 if any line of this process's memory map mentions XposedBridge.jar, and 0 if not.
     */
    private static int scanXposedMaps() {
        File xposedOrig = new File("/system/bin/app_process.orig");
        boolean found = xposedOrig.exists();
        if (!found) {
            File file = new File("/proc/self/maps");
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(file));

                // Ends at the first matching line or at end of file, whichever comes first.
                while (true) {
                    String line;
                    if ((line = reader.readLine()) != null) {
                        if (!line.contains("XposedBridge.jar")) {
                            continue;
                        }

                        found = true;
                        break;
                    }
                    break;
                }
            } catch (Throwable e1) {
                // Any failure while opening or reading the map yields 0; the finally block still
                // closes the reader.
                return 0;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }

            }

        }

        return found ? 1 : 0;
    }

    /**
     * Splits each cpuinfo line at the first ": " into a trimmed key and value; a repeated key
     * keeps its last value. For example, "Processor\t: AArch64 rev 4" and "Hardware\t: X1" give
     * "Hardware=X1; Processor=AArch64 rev 4". A missing key, or a failed read, which is only
     * logged, leaves that value empty, e.g. "Hardware=; Processor=".
     */
    public static String getCpuInfo() {
        Map cpuInfoMap = new HashMap();

        try {
            Scanner e = new Scanner(new File("/proc/cpuinfo"));

            while (e.hasNextLine()) {
                String[] pairs = e.nextLine().split(": ");
                if (pairs.length > 1) {
                    cpuInfoMap.put(pairs[0].trim(), pairs[1].trim());
                }
            }

            e.close();
        } catch (Exception ex) {
            Log.e("getCpuInfoMap", Log.getStackTraceString(ex));
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Hardware=").append(cpuInfoMap.containsKey("Hardware") ? (String) cpuInfoMap.get("Hardware") : "");
        sb.append("; ");
        sb.append("Processor=").append(cpuInfoMap.containsKey("Processor") ? (String) cpuInfoMap.get("Processor") : "");
        return sb.toString();
    }

    public static boolean isXposedDetected() {
        return scanXposedMaps() == 1;
    }

    public static boolean isRooted() {
        return hasSuBinary() == 1;
    }

    /**
     * Overwrites all three caches, even with null, and does this without a permission check or try
     * block. The caller therefore needs READ_PHONE_STATE, or must expect the TelephonyManager
     * exception.
     */
    public static void refreshTelephonyIds(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        subscriberId = tm.getSubscriberId();
        linePhoneNumber = tm.getLine1Number();
        deviceId = tm.getDeviceId();
    }

    /**
     * Holds a system property key with the value stored beside it in emulatorProperties; null is
     * kept as given.
     */
    public static class SystemProperty {
        public String key;
        public String defaultValue;

        public SystemProperty(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }
}
