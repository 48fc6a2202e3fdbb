/*
 * Installs a downloaded plugin APK through PluginInstaller and reports the outcome with the
 * listener's params. On failure, it first stores the result code under "FailReason" in those
 * params, then logs and deletes the file.
 */
package unnamed;

import java.io.File;

class PluginInstallTask implements Runnable {
    final PluginDownloadListener listener;
    final File file;

    PluginInstallTask(PluginDownloadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void run() {
        int result = PluginInstaller.install(file.getAbsolutePath(), true, 0);
        // Any result other than INSTALL_OK counts as a failure.
        if (result == PluginInstaller.INSTALL_OK) {
            AnalyticsHelper.trackEventMap(AppContext.getContext(), "PluginInstallSuccess", listener.params);
            listener.manager.log("install success: " + listener.info.packageName);
        } else {
            listener.params.put("FailReason", String.valueOf(result));
            AnalyticsHelper.trackEventMap(AppContext.getContext(), "PluginInstallFail", listener.params);
            listener.manager.log("install fail: " + result + " :" + listener.info.packageName);
            file.delete();
        }
    }
}
