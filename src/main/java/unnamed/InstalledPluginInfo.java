package unnamed;

/**
 * A plugin package kept in the app's plugin folder, with the version read from its APK.
 */
public class InstalledPluginInfo {
    public final String packageName;
    public final int versionCode;
    public final String apkPath;

    public InstalledPluginInfo(String packageName, int versionCode, String apkPath) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.apkPath = apkPath;
    }
}
