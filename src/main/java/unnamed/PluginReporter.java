/*
 * Sends broadcasts with action ACTION_REPORTER through the Context held by AppContextHolder, which
 * must be set before any call. Type 1 reports the success or failure for an APK path with ok, msg
 * and apkPath, plus package details when the archive parses. Type 2 carries only packageName and
 * versionCode.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

/**
 * 插件框架状态上报
 */

public class PluginReporter {

    public static final String ACTION_REPORTER = "com.wellatro.frameworks.plugin.ACTION_REPORTER";

    public static final int TYPE_PACKAGE_INFO = 1;
    public static final int TYPE_PACKAGE_REPORT = 2;

    public static final String TYPE = "type";
    public static final String OK = "ok";
    public static final String MSG = "msg";
    public static final String APK_PATH = "apkPath";
    public static final String PACKAGE_NAME = "packageName";
    public static final String VERSION_CODE = "versionCode";

    /**
     * reportSuccess and reportFailure build the same extras and differ only in the ok flag.
     */
    public static void reportSuccess(String path, String msg) {
        Intent intent = new Intent();
        intent.setAction(PluginReporter.ACTION_REPORTER);

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_PACKAGE_INFO);
        bundle.putBoolean(OK, true);
        bundle.putString(MSG, msg);
        bundle.putString(APK_PATH, path);

        // With flags 0 only basic fields are parsed; a missing or unparsable archive gives null,
        // and packageName and versionCode are then left out.
        PackageInfo info = AppContextHolder
                .getContext()
                .getPackageManager()
                .getPackageArchiveInfo(path, 0);

        if (info != null) {
            bundle.putString(PluginReporter.PACKAGE_NAME, info.packageName);
            bundle.putInt(PluginReporter.VERSION_CODE, info.versionCode);
        }

        intent.putExtras(bundle);
        AppContextHolder.getContext().sendBroadcast(intent);
    }

    public static void reportFailure(String path, String msg) {
        Intent intent = new Intent();
        intent.setAction(ACTION_REPORTER);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_PACKAGE_INFO);
        bundle.putBoolean(OK, false);
        bundle.putString(MSG, msg);
        bundle.putString(APK_PATH, path);

        PackageInfo info = AppContextHolder.getContext().getPackageManager().getPackageArchiveInfo(path, 0);
        if (info != null) {
            bundle.putString(PACKAGE_NAME, info.packageName);
            bundle.putInt(VERSION_CODE, info.versionCode);
        }

        intent.putExtras(bundle);
        AppContextHolder.getContext().sendBroadcast(intent);
    }

    /**
     * Uses type 2 and takes package and version from the caller without reading any archive; no
     * ok, msg or apkPath extras are set.
     */
    public static void reportPackageInfo(String pkg, int versionCode) {
        Intent intent = new Intent();
        intent.setAction(ACTION_REPORTER);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_PACKAGE_REPORT);
        bundle.putString(PACKAGE_NAME, pkg);
        bundle.putInt(VERSION_CODE, versionCode);

        intent.putExtras(bundle);
        AppContextHolder.getContext().sendBroadcast(intent);
    }
}
