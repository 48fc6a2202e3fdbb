/*
 * Default download listener for the update manager. On start it cancels any earlier install
 * notification. On completion it switches the stored flags from download-available to
 * install-available and shows the install dialog and notification. On abort it ends the check.
 * Failure and progress are ignored.
 */
package unnamed;

class UpdateDownloadCallback implements UpdateManager.UpdateDownloadListener {

    final UpdateManager owner;

    UpdateDownloadCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
// release reference to old notification
        if (owner.notification != null) {
            owner.notificationManager.cancel(UpdateManager.notificationId);
            owner.notification = null;
        }
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onDownloaded(String filepath) {
        PrefStorage.putBoolean("client_update_pkg_download_available", false);
        PrefStorage.putBoolean("client_update_pkg_install_available", true);
        // true marks the apk as present on disk, so confirming installs filepath instead of
        // downloading again.
        owner.showUpdateDialog(true, filepath);
        owner.showInstallNotification(filepath);
    }

    @Override
    public void onAbort() {
        if (owner.callback != null) {
            owner.callback.onCheckEnd();
        }
    }

    @Override
    public void onProgress(int percent) {
    }
}
