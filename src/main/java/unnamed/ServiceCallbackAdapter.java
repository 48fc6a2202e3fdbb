/*
 * Implements the download callback with empty handlers, so every event passed to it is dropped. It
 * answers false when asked whether total progress is needed.
 */
package unnamed;

import com.wellatro.news.ui.offline.OfflineDownloadService;

/**
 * No-op implementation of the download service callbacks.
 */
public class ServiceCallbackAdapter implements OfflineDownloadService.DownloadCallback {
    final OfflineDownloadService service;

    public ServiceCallbackAdapter(OfflineDownloadService service) {
        this.service = service;
    }

    @Override
    public void onOperationProgress(String itemId, String channelId, int progress) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(int errorId, String errorMsg) {

    }

    @Override
    public boolean needTotalProgress() {
        return false;
    }
}
