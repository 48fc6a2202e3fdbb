package unnamed;

import android.content.pm.PackageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps downloaded plugin APKs in the app's private "plugins" folder, one file per package
 * ("package.apk"), and reads their versions back from the APKs themselves.
 */
public class PluginInstaller {
    public static final int INSTALL_OK = 1;
    public static final int INSTALL_NOT_AN_APK = -1;
    public static final int INSTALL_OLDER_VERSION = -2;
    public static final int INSTALL_IO_ERROR = -3;

    private static File pluginDir() {
        File dir = new File(AppContext.getContext().getFilesDir(), "plugins");
        dir.mkdirs();
        return dir;
    }

    private static PackageInfo readApk(String apkPath) {
        return PackageManagerHolder.getPackageManager2().getPackageArchiveInfo(apkPath, 0);
    }

    /** The installed copy of a plugin, or null when it was never installed. */
    public static InstalledPluginInfo getInstalledPlugin(String packageName) {
        File apk = new File(pluginDir(), packageName + ".apk");
        if (!apk.isFile()) {
            return null;
        }
        PackageInfo info = readApk(apk.getAbsolutePath());
        return info == null ? null : new InstalledPluginInfo(packageName, info.versionCode, apk.getAbsolutePath());
    }

    /**
     * Copies the APK into the plugin folder. Returns INSTALL_OK, or a negative reason: the file is
     * no APK, it is older than the installed copy (unless replace is set), or it could not be
     * copied.
     */
    public static int install(String apkPath, boolean replace, int flags) {
        PackageInfo info = readApk(apkPath);
        if (info == null || info.packageName == null) {
            return INSTALL_NOT_AN_APK;
        }
        InstalledPluginInfo installed = getInstalledPlugin(info.packageName);
        if (installed != null && !replace && installed.versionCode >= info.versionCode) {
            return INSTALL_OLDER_VERSION;
        }
        File target = new File(pluginDir(), info.packageName + ".apk");
        try (InputStream in = new FileInputStream(apkPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            target.delete();
            return INSTALL_IO_ERROR;
        }
        return INSTALL_OK;
    }
}
