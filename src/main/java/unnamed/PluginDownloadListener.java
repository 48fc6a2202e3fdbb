/*
 * Download listener for one plugin package. It logs and sends analytics events for start, pause,
 * cancel and error, each carrying the shared params map, and ignores progress. When the download
 * finishes, it compares the file's MD5 with PluginInfo.md5. A match hands the file to a
 * PluginInstallTask on a new thread. A mismatch, or no expected hash, reports the failure and
 * deletes the file. The install task reuses the same params map and adds a failure reason to it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

class PluginDownloadListener implements UrlDownloadListener {
    final PluginManager manager;
    final PluginInfo info;
    /**
     * Built by PluginManager with a "packageName" entry of the form "name : versionCode"; sent
     * with every analytics event.
     */
    final HashMap params;

    PluginDownloadListener(PluginManager manager, PluginInfo info, HashMap params) {
        this.manager = manager;
        this.info = info;
        this.params = params;
    }

    @Override
    public void onStart(String url, long downloadedSize, long totalSize, float progress) {
        manager.log("onStart: " + info.packageName);

        AnalyticsHelper.trackEventMap(AppContext.getContext(), "PluginDownloadStart", params);
    }

    @Override
    public void onProgress(String url, long downloadedSize, long totalSize, float progress) {
    }

    @Override
    public void onPause(String url) {
        manager.log("onPause: " + info.packageName);

        AnalyticsHelper.trackEventMap(AppContext.getContext(), "PluginDownloadPause", params);
    }

    @Override
    public void onCancel(String url) {
        manager.log("onCancel: " + info.packageName);

        AnalyticsHelper.trackEventMap(AppContext.getContext(), "PluginDownloadCancel", params);
    }

    @Override
    public void onFinish(String url, File file) {
        AnalyticsHelper.trackEventMap(AppContext.getContext(), "PluginDownloadSuccess", params);

        String md5 = CryptoUtils.md5(file);
        // A null expected MD5 always takes the mismatch branch, so such a plugin is never
        // installed.
        if (info.md5 != null && info.md5.equals(md5)) {
            // Installation runs off the thread that delivers download callbacks.
            new Thread(new PluginInstallTask(this, file)).start();
        } else {
            manager.log("PluginMD5Wrong: " + info.packageName);

            AnalyticsHelper.trackEventMap(AppContext.getContext(), "PluginMD5Wrong", params);
            file.delete();
        }
    }

    @Override
    public void onError(String url, String errorMsg) {
        AnalyticsHelper.trackEventMap(AppContext.getContext(), "PluginDownloadError", params);
        manager.log("onError: " + info.packageName);
        if (!TextUtils.isEmpty(errorMsg)) {
            Log.e("YdPluginManager", errorMsg);
        }
    }
}
