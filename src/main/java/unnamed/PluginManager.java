/*
 * Process-wide singleton registry of plugins keyed by package name. It downloads plugin APKs when
 * the network type code is 1 and pauses their downloads otherwise. downloadPlugins starts a
 * download for each registered plugin that is either not installed or has a higher version code
 * than the installed one. Each file is saved as packageName.apk in the plugin download directory,
 * with a PluginDownloadListener that later checks and installs it. onNetworkChanged chooses
 * between downloading and pausing each plugin's URL.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {

    private volatile static PluginManager instance;

    public static String hostPackage = "com.example.app.tvlive";

    /**
     * registered plugins, keyed by package name
     */
    private HashMap<String, PluginInfo> plugins = new HashMap<>(2);

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    public void registerPlugin(String packageName, PluginInfo pluginInfo) {
        // Empty or null names are ignored; registering the same name again replaces the earlier
        // info.
        if (!TextUtils.isEmpty(packageName)) {
            plugins.put(packageName, pluginInfo);
        }
    }

    public void onNetworkChanged() {
        // Only network type code 1 starts downloads; any other code pauses every registered
        // plugin's URL.
        if (1 == NetworkUtil.getNetworkTypeCode()) {
            downloadPlugins();
        } else {
            for (Map.Entry<String, PluginInfo> entry : plugins.entrySet()) {
                PluginInfo info = entry.getValue();
                if (info != null) {
                    FileDownloadManager.getInstance().pause(info.url);
                }
            }
        }
    }

    public void downloadPlugins() {
        if (1 == NetworkUtil.getNetworkTypeCode()) {
            for (Map.Entry<String, PluginInfo> entry : plugins.entrySet()) {
                final PluginInfo info = entry.getValue();
                if (info != null) {
                    InstalledPluginInfo installed = PluginInstaller.getInstalledPlugin(info.packageName);
                    // Example: installed version 3 and registered version 4 starts a download,
                    // while equal versions do not.
                    if (installed == null || info.versionCode > installed.versionCode) {
                        final HashMap map = new HashMap();
                        // Each plugin gets its own map, for example "pkg : 4", which is reused for
                        // every event about that download.
                        map.put("packageName", info.packageName + " : " + info.versionCode);
                        synchronized (this) {
                            new FileDownloadManager.Builder().setUrl(info.url)
                                    .setSavePath(DownloadPaths.getPluginDownloadDir())
                                    .setFileName(info.packageName + ".apk")
                                    .setListener(new PluginDownloadListener(this, info, map))
                                    .build().start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs only non-empty messages, and only when the LogHelper level is 2 or lower.
     */
    final void log(String mssage) {
        if (!TextUtils.isEmpty(mssage)) {
            if (LogHelper.getLevel() <= 2) {
                Log.d("YdPluginManager", mssage);
            }
        }
    }
}
