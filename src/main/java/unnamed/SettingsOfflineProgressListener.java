package unnamed;

import com.wellatro.news.ui.offline.OfflineDownloadService;

/**
 * Progress callback that asks for no total progress and ignores every event.
 */
class SettingsOfflineProgressListener implements OfflineDownloadService.ProgressCallback {

    final SettingsFragment fragment;

    SettingsOfflineProgressListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public boolean needTotalProgress() {
        // Returning false tells the service that total progress is not needed.
        return false;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(int errorId, String errorMsg) {
    }

    @Override
    public void onOperationProgress(String itemId, String channelId, int progress) {
    }
}
