/*
 * Builds, caches and stores identifiers for the device and for a guest user: a guest name and
 * numeric guest id, a device id made from the MAC and IMEI, push tokens, a hashed unique id, and
 * hashes of the raw identifiers. init must run first, since it sets the application and the
 * "guest_id" preferences; before it, the preference-backed getters return null or -1 and the
 * setters save nothing. Raw values flow from getMacAddress and getImei into buildDeviceIdSuffix,
 * getUniqueDeviceId and the hash getters. Most results are kept in static fields after the first
 * call, and some also in preferences or PrefStorage, so later calls reuse them instead of querying
 * the system again.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 *  管理设备相关参数：GuestId, Guest Name, DeviceId, DeviceId2, mac, imei, android id
 * */
public class DeviceIdentity {
    /**
     * Once getImei has run, cachedImei is never empty: it holds the reported IMEI or the
     * fifteen-zero fallback. cachedSignSeed holds the push-token base built by getSignSeed.
     */
    private static String cachedImei, cachedSignSeed;
    private static String cachedAndroidId;
    /**
     * The three hash caches are filled on first use and never cleared, so each hash keeps the
     * value its identifier had when it was first hashed in this process.
     */
    private static String cachedDeviceIdHash = null;
    private static String cachedMacHash = null;
    private static String cachedAndroidIdHash;
    private static SharedPreferences prefs;
    private static Application app;
    public static String guestName = null;
    /**
     * In-memory copy of the "unique_device_id" PrefStorage value; once it is set,
     * getUniqueDeviceId returns it without reading storage.
     */
    public static String uniqueDeviceId = null;

    /**
     * Must be called before the preference-backed methods: it binds the application and opens the
     * private "guest_id" preferences file, which holds the guest id, the guest name and the device
     * id.
     */
    public static void init() {
        app = CommonBusinessModule.getInstance().getApplication();
        prefs = app.getSharedPreferences("guest_id", Context.MODE_PRIVATE);
    }

    private static final String TAG = DeviceIdentity.class.getSimpleName();

    
    /**
     * A name counts as valid only when it is longer than 6 characters. A shorter or missing one is
     * reloaded from preferences, and if that is still not valid a new "HG_" name is generated and
     * saved, so a stored "HG_1" would be replaced.
     */
    public static String getGuestName() {
        if (guestName == null || guestName.length() <= 6) {
            guestName = loadGuestName();
        }

        if (guestName != null && guestName.length() > 6) {
            return guestName;
        }

        try {
            guestName = "HG_" + UUID.randomUUID().toString();
        } catch (Exception e) {
            // Fallback when UUID generation throws: the current time in milliseconds plus a
            // time-seeded random number from 0 to 9999.
            Random ur = new Random();
            ur.setSeed((new Date()).getTime());
            int ii = ur.nextInt(10000);
            guestName = "HG_" + System.currentTimeMillis() + "-" + ii;
        }

        LogHelper.logError(TAG, "** guest name:" + guestName);
        // Saved with commit, so the next getGuestName, even in a new process, loads this same name
        // instead of making another; without init nothing is stored and each process makes its own
        // name.
        saveGuestName(guestName);
        return guestName;
    }

    public static void setGuestId(long id) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("guest_id", id);
            editor.commit();
        }
    }

    public static long getGuestId() {
        if (prefs != null) {
            return prefs.getLong("guest_id", -1L);
        }
        return -1;
    }

    /**
     * Reads the same "guest_id" key as an int; resetGuestIfChanged uses it when getLong throws
     * ClassCastException because the stored value is an int.
     */
    public static long getGuestIdInt() {
        if (prefs != null) {
            return prefs.getInt("guest_id", -1);
        }
        return -1;
    }

    public static void clearGuest() {
        saveGuestName((String) null);
        guestName = null;
    }

    /**
     * 存储的guestid与给定的相同或无效时，重新设置游客身份
     */
    public static void resetGuestIfChanged(long guestId) {
        long storedId;
        try {
            storedId = getGuestId();
        } catch (ClassCastException e) {
            storedId = getGuestIdInt();
        }

        // Resets when the stored id equals the given one or is not positive: stored 42 with 42
        // given resets, a stored -1 always resets, and stored 42 with 7 given keeps the guest.
        boolean shouldReset = (storedId == guestId) || (storedId < 1);
        if (shouldReset) {
            clearGuest(); // 需要在guestid变化之前清空
            setGuestId(-1);
        }
    }

    private static String loadGuestName() {
        if (prefs != null) {
            return prefs.getString("guest_name", null);
        }
        return null;
    }

    private static void saveGuestName(String name) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("guest_name", name);
            editor.commit();
        }
    }

    /**
     *  标准的MAC地址是12位16进制数
     */
    private static final String DEFAULT_MAC = "101010101010";

    /**
     * Concatenates the normalized MAC with the IMEI. getMacAddress and getImei both return
     * fallbacks rather than empty strings, so the suffix is built from one of those values
     * whenever the real ones are unavailable.
     */
    private static String buildDeviceIdSuffix() {
        String mac = getMacAddress();

        boolean isMacNull = mac.equals(DEFAULT_MAC);

        // MAC中的冒号和大小写不一致，在此统一
        Pattern p = Pattern.compile("[^0-9a-zA-Z]");
        // Strips every non-alphanumeric character and uppercases the rest, so "aa:bb:cc:dd:ee:ff"
        // becomes "AABBCCDDEEFF" and the placeholder "10:10:10:10:10:10" becomes "101010101010".
        String schemedMac = p.matcher(mac).replaceAll("").toUpperCase();

        String deviceId = getImei();
        if (TextUtils.isEmpty(deviceId)) {
            // 8位数字，不足补零。
            deviceId = "00000000";
            if (isMacNull) {
                Account2 account = GlobalDataCache.getInstance().getAccount();
                if (account != null && account.userId > 0) {
                    // %08d zero-pads to at least 8 digits, so user id 1234 becomes "00001234".
                    deviceId = String.format("%08d",  account.userId);
                }
            }
        }

        return schemedMac + deviceId;
    }

    /**
     *  根据IMEI和Mac地址生成DeviceId2.
     */
    public static String getDeviceId2() {
        // Returns the saved id when it passes isValidDeviceId. Otherwise it builds "MMPP" plus the
        // MAC-and-IMEI suffix and saves the new id only if it passes the same check.
        String deviceId = loadDeviceId();

        boolean isDeviceIdValid = isValidDeviceId(deviceId);

        if (!isDeviceIdValid) {
            deviceId = "MMPP" + buildDeviceIdSuffix();
            DebugConfig.log(false, "deviceId: " + deviceId);
            isDeviceIdValid = isValidDeviceId(deviceId);
            // An id that fails the check is still returned but not saved, so it is rebuilt on
            // every call. With the placeholder MAC and the zero IMEI, the id is
            // "MMPP101010101010000000000000000", which ends with fifteen zeros.
            if (isDeviceIdValid) {
                saveDeviceId(deviceId);
            }
        }

        return deviceId;
    }

    private static boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }

        // The first ending is the placeholder MAC "101010101010" followed by the eight-zero device
        // part. The second is getImei's fifteen-zero fallback, so any id built without a real IMEI
        // is rejected.
        if (deviceId.endsWith("10101010101000000000") || deviceId.endsWith("000000000000000")) {
            return false;
        }
        return true;
    }

    /**
     * Maps a push channel name to a four-letter prefix and puts it in place of "MMPP" in the sign
     * seed; an unknown type keeps "MMPP", so its token equals the seed.
     */
    public static String getPushToken(String type) {
        String prefix = "MMPP";
        switch (type) {
            case "xiaomi":
                prefix = "MMPP";
                break;
            case "huawei":
                prefix = "HMSP";
                break;
            case "umeng":
                prefix = "UMPP";
                break;
            case "oppo":
                prefix = "OPPO";
                break;
            default:
                break;
        }

        // String.replace swaps every "MMPP" occurrence, so for "huawei" a seed starting with
        // "MMPPTYKO" yields a token starting with "HMSPTYKO".
        String token = getSignSeed().replace("MMPP", prefix);
        DebugConfig.log(false, "pushtype: " + type + ", pushtoken: " + token);
        return token;
    }

    private static String loadDeviceId() {
        if (prefs != null) {
            return prefs.getString("device_id", null);
        }
        return null;
    }

    private static void saveDeviceId(String deviceId) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("device_id", deviceId);
            editor.commit();
        }
    }

    /**
     * Never returns null or empty. An unavailable address becomes the placeholder
     * "10:10:10:10:10:10", which isValidDeviceId recognizes after buildDeviceIdSuffix removes its
     * colons.
     */
    public static String getMacAddress() {
        String mac = getMacAddressCompat(app);
        if (TextUtils.isEmpty(mac)) {
            mac = "10:10:10:10:10:10";
        }
        return mac;
    }

    public static String getImei() {
        try {
            if (TextUtils.isEmpty(cachedImei)) {
                // Queries the telephony service only while no IMEI is cached and READ_PHONE_STATE
                // is granted; any exception is passed to ErrorReport and the fallback below is
                // used.
                boolean hasPermission = Permissions.hasPermission(Manifest.permission.READ_PHONE_STATE);
                if (hasPermission) {
                    Checks.checkNotNull(app);
                    TelephonyManager telephonyMgr = (TelephonyManager) app.getApplicationContext()
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    cachedImei = telephonyMgr.getDeviceId();
                }
            }
        } catch (Exception e) {
            ErrorReport.report(e.getMessage());
        }

        if (TextUtils.isEmpty(cachedImei)) {
            // The fallback is cached too, so once it is set this method stops querying; only
            // initImei can replace it afterwards.
            cachedImei = "000000000000000";
        }

        return cachedImei;
    }

    public static void initImei(Context context) {
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Overwrites the cache with no permission check. A refused query (no permission, or
        // Android 10 on) leaves the cache as it was.
        try {
            cachedImei = telephonyMgr.getDeviceId();
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Returns null when the connection info or its address is missing or empty, and also when a
     * NullPointerException is thrown, such as for a null manager.
     */
    private static String getWifiMac(WifiManager wifiManager) {
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                return wifiInfo.getMacAddress();
            }
        } catch (NullPointerException ignored) {

        }
        return null;
    }

    private static boolean checkWifiFlag(WifiManager wifiManager) {
        return false;
    }

    private static void clearWifiFlag(WifiManager wifiManager) {
    }

    /**
     * From Android M (API 23), the address is read from the wlan0 interface and an empty result
     * becomes the placeholder. On older versions it comes from WifiInfo with retries, and it may
     * still be null, which getMacAddress then replaces.
     */
    private static String getMacAddressCompat(Context context) {
        String mac;
        boolean isStarted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            mac = getMacFromInterface();
            LogHelper.logVerbose(TAG, "Mac = " + mac);
            if (TextUtils.isEmpty(mac)) {
                mac = "10:10:10:10:10:10";
            }
        } else{
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            mac = getWifiMac(wifiManager);
            if (TextUtils.isEmpty(mac)) {
                isStarted = checkWifiFlag(wifiManager);
                // Up to three more reads, with a 100 ms sleep before the second and third, so the
                // calling thread can block for about 200 ms when no address appears.
                int mTries = 3;
                for (int i = 0; i < mTries; i++) {
                    if (i != 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    mac = getWifiMac(wifiManager);
                    if (!TextUtils.isEmpty(mac)) {
                        break;
                    }
                }
                if (isStarted) {
                    clearWifiFlag(wifiManager);
                }
            }
        }
        return mac;
    }

    /**
     * Returns the wlan0 hardware address as colon-separated uppercase hex, or an empty string when
     * wlan0 is absent, has no address, or the lookup throws.
     */
    public static String getMacFromInterface() {
        String macSerial = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();

                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder macText = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two hex digits and a colon, and the trailing colon is
                        // then removed, so six bytes give a 17-character string such as
                        // "AA:BB:CC:DD:EE:FF".
                        macText.append(String.format("%02X:",b));
                    }

                    if (macText.length() > 0) {
                        macText.deleteCharAt(macText.length() - 1);
                    }
                    macSerial = macText.toString();
                    break;
                }
            }
        } catch (Exception ex) {
        }
        return macSerial;

    }

    /**
     * Returns true until a stored number of whole days has passed since the first call, and false
     * after that; the first call records the start time and returns true.
     */
    public static boolean shouldLog() {
        int invalidDay = PrefStorage.getInt("log_invalid_day");
        if (invalidDay < 1) {
            long seed = System.currentTimeMillis();
            Random random = new Random(seed);
            // Picks a number from 1 to 20 and keeps it only if it is a multiple of 3 (3, 6, ...,
            // 18). Any other pick becomes 0, which is stored and re-rolled on the next call
            // because it is below 1; until then the day check fails at once.
            invalidDay = random.nextInt(20) + 1;
            if (invalidDay % 3 != 0) {
                invalidDay = 0;
            }
            PrefStorage.putInt("log_invalid_day", invalidDay);
        }


        boolean sharingEnabled = true;

        long firInitDate = PrefStorage.getLong("app_first_init");
        if (firInitDate < 1) {
            PrefStorage.putLong("app_first_init", System.currentTimeMillis());
        } else {
            long diff = System.currentTimeMillis() - firInitDate;
            // Counts whole days since the first call by integer division. For example, 7.5 days
            // gives 7, so the result is false with a limit of 6 and stays true with a limit of 9.
            long currentDay = diff / (24 * 60 * 60 * 1000L);
            LogHelper.logVerbose("***", "current day:" + currentDay);
            if (currentDay >= invalidDay) {
                sharingEnabled = false;
            }
        }

        return sharingEnabled;
    }
    /**
     * Returns the memory copy if set, then the PrefStorage copy if it is non-empty. Only when both
     * are missing does it hash the Android ID, IMEI, serial and brand together and store the hash
     * in both places.
     */
    public static String getUniqueDeviceId() {
        if (uniqueDeviceId != null) {
            return uniqueDeviceId;
        }

        uniqueDeviceId = PrefStorage.getString("unique_device_id");
        if (!TextUtils.isEmpty(uniqueDeviceId)) {
            return uniqueDeviceId;
        }

        String deviceInfo = null;
        try {
            deviceInfo = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If the Android ID lookup throws, deviceInfo is still null, and string concatenation
        // turns it into the text "null" before the IMEI is appended.
        deviceInfo += getImei();
        deviceInfo += Build.SERIAL + Build.BRAND;

        uniqueDeviceId = CryptoUtils.hash(deviceInfo);
        PrefStorage.putString("unique_device_id", uniqueDeviceId);

        return uniqueDeviceId;
    }

    /**
     * Cached after the first non-empty result; a null or empty value is looked up again on the
     * next call.
     */
    public static String getAndroidId() {
        if (TextUtils.isEmpty(cachedAndroidId)) {
            Checks.checkNotNull(app);
            cachedAndroidId = android.provider.Settings.Secure.getString(app.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        }

        return cachedAndroidId;
    }

    public static String getAndroidIdHash() {
        if (cachedAndroidIdHash == null) {
            cachedAndroidIdHash = CryptoUtils.hash(getAndroidId());
        }

        return cachedAndroidIdHash;
    }

    public static String getMacHash() {
        if (cachedMacHash == null) {
            cachedMacHash = CryptoUtils.hash(getMacAddress());
        }

        return cachedMacHash;
    }

    public static String getImeiHash() {
        if (cachedDeviceIdHash == null) {
            cachedDeviceIdHash = CryptoUtils.hash(getImei());
        }

        return cachedDeviceIdHash;
    }

    /**
     * 推送token的基础串，生成后缓存
     */
    private static String getSignSeed() {
        // Built once per process as "MMPPTYKO" plus the SeedEncoder encoding of SeedSource.get();
        // getPushToken needs the leading "MMPP" to be present so it can replace it.
        String prefix = "MMPPTYKO";
        if (!TextUtils.isEmpty(cachedSignSeed)) {
            return cachedSignSeed;
        }

        cachedSignSeed = prefix + SeedEncoder.encode(SeedSource.get());

        return cachedSignSeed;
    }
}
