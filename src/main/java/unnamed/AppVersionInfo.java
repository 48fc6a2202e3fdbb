/*
 * Resolves and caches the app's version string, a tag cut from it, and its distribution channel.
 * The channel is looked up in preferences first, then as a marker file in two device directories,
 * then as an entry name inside the installed APK, with brand and backup-URL fallbacks after that.
 * A channel that is found is written back to preferences. All state is static: setAppVersion must
 * run before getAppVersion or getVersionTag, and initContext must run before a channel lookup
 * reaches the APK, which otherwise yields null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppVersionInfo {
    static String cachedAppName = null;
    static String appVersion;
    static String channelName = null;
    static String cachedDeviceId = null;
    static String versionInfo = null;
    static String logTag = "ReportVersionUtil";
    static String marketName = null;
    /**
     * Set only by initContext; readChannelFromApk reads the APK path through it.
     */
    private static Context appContext;

    public static void setAppVersion(String appVersion) {
        AppVersionInfo.appVersion = appVersion;
    }

    public static void initContext() {
        appContext = AppConfig.getInstance().getAppContext();
    }

    public static String getAppVersion() {
        ArgumentChecks.checkNotEmpty(appVersion, "App version should not be empty");
        return appVersion;
    }

    /**
     * Returns the in-memory value whenever it is non-null, even an empty one. If every source
     * gives null, the field stays null and the whole lookup runs again on the next call. An empty
     * APK result, after initContext has run, is kept in memory but not persisted. An exception is
     * printed, and the field keeps whatever it held at that point.
     */
    public static String getChannelName() {
        if (AppVersionInfo.channelName != null) {
            return AppVersionInfo.channelName;
        }


        AppVersionInfo.channelName = PrefStorage.getString("channelName");
        if (TextUtils.isEmpty(AppVersionInfo.channelName)) {
            try {
                // The data directory is checked before the system one, and the APK only when
                // neither has a marker.
                if (!TextUtils.isEmpty(findPreinstalledChannel("data/etc/appchannel/"))) {
                    AppVersionInfo.channelName = findPreinstalledChannel("data/etc/appchannel/");
                } else if (!TextUtils.isEmpty(findPreinstalledChannel("system/etc/appchannel/"))) {
                    AppVersionInfo.channelName = findPreinstalledChannel("system/etc/appchannel/");
                } else {
                    AppVersionInfo.channelName = readChannelFromApk();
                }

                // The case-insensitive brand check applies only when every earlier source gave
                // nothing.
                if (TextUtils.isEmpty(AppVersionInfo.channelName) && Build.BRAND.equalsIgnoreCase("oppo")) {
                    AppVersionInfo.channelName = "oppo_preload";
                }

                if (TextUtils.isEmpty(AppVersionInfo.channelName) && (ApiUrl.getBackupUrl().startsWith("http://a3.example"))) {
                    AppVersionInfo.channelName = "default_vendor";
                }
                // Only a non-empty value is persisted, so a failed lookup starts again from
                // preferences on the next process start.
                if (!TextUtils.isEmpty(AppVersionInfo.channelName)) {
                    PrefStorage.putString("channelName", AppVersionInfo.channelName);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return AppVersionInfo.channelName;
    }

    public static boolean isZtChannel() {
        String channel = getChannelName();
        return !TextUtils.isEmpty(channel) && channel.startsWith("zt_");
    }

    /**
     * Keeps the text between the first "(" and the first ")". For example "5.2.0(12:34)" gives
     * begin 5 and end 11, so the tag is "12:34". A "(" at index 0, a missing bracket, or ")"
     * before "(" gives "0:0". The result is cached for the process, so a later setAppVersion does
     * not change it.
     */
    public static String getVersionTag() {
        if (AppVersionInfo.versionInfo != null) {
            return AppVersionInfo.versionInfo;
        }

        String v = getAppVersion();
        if (v == null) {
            return null;
        }

        int begin = v.indexOf("(");
        int end = v.indexOf(")");
        if (begin > 0 && end > 0 && end > begin) {
            AppVersionInfo.versionInfo = v.substring(begin + 1, end);
        } else {
            AppVersionInfo.versionInfo = "0:0";
        }
        return AppVersionInfo.versionInfo;
    }

    /**
     * The paths passed in are relative, so File resolves them against the process working
     * directory. An exact marker file, or any file whose name starts with the marker, gives the
     * preload channel. A null directory listing throws inside the try and gives "".
     */
    private static String findPreinstalledChannel(String oppoPath) {
        File preChannelFile = new File(oppoPath
                + "ydPreInstalledInfo");
        if (preChannelFile.exists()) {

            return "oppo_preload";
        } else {
            try {
                File folder = new File(oppoPath);
                if (folder.exists() && folder.isDirectory()) {
                    File[] files = folder.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        String fileName = files[i].getName();
                        if (!TextUtils.isEmpty(fileName)
                                && fileName.startsWith("ydPreInstalledInfo")) {
                            return "oppo_preload";

                        }
                    }
                }
            } catch (Exception e) {
                return "";
            }

        }

        return "";
    }

    private static String readChannelFromApk() {
        String channelName = null;
        if (appContext != null) {
            String sourceDir = appContext.getApplicationInfo().sourceDir;
            ZipFile zipfile = null;
            String notFoundChannel = "";
            try {
                zipfile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    final ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    // Only the first matching entry counts, in the zip's entry order.
                    if (entryName.startsWith("META-INF/channel")) {
                        notFoundChannel = entryName;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Keeps everything after the first underscore. "META-INF/channel_abc_1" splits with
            // "META-INF/channel" (16 characters) first, so substring(17) is "abc_1". No matching
            // entry, or a name without an underscore, gives "".
            String[] channels = notFoundChannel.split("_");
            if (channels != null && channels.length >= 2) {
                channelName = notFoundChannel.substring(channels[0].length() + 1);
            } else {
                channelName = "";
            }
            Logger.logVerbose(logTag, "channelName=" + channelName);
        }
        return channelName;
    }

    /**
     * Kept in memory and also stored under "market" in PrefStorage.
     */
    public static void setMarketName(String name) {
        marketName = name;
        PrefStorage.putString("market", marketName);
    }
}
