/*
 * Update-check listener that calls setUpdateChecking(false) on the settings fragment when a check
 * starts, and does nothing when a check ends.
 */
package unnamed;

class DownloadCallbackListener implements UpdateManager.UpdateCheckListener {

    final SettingsFragment fragment;

    DownloadCallbackListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckEnd() {
    }

    @Override
    public void onCheckStart() {
        fragment.setUpdateChecking(false);
    }
}
