/*
 * Answers the downloader's wait query with the owning task's done count. It reports the progress
 * map whenever that count is a multiple of ten, and it clears the count once the task is
 * cancelled.
 */
package unnamed;

import com.wellatro.news.ui.offline.OfflineDownloadService;

public class WaitCounterCallback implements OfflineDownloader.WaitListener {
    final OfflineDownloadService.DownloadTask owner;

    public WaitCounterCallback(OfflineDownloadService.DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public int onWait() {
        // Zero also matches, so a report goes out before any item finishes; counts 0, 10 and 20
        // each report.
        if (OfflineDownloadService.DownloadTask.getDoneCount(owner) % 10 == 0) {
            OfflineDownloadService.DownloadTask.reportProgress(owner, owner.progressMap);
        }
        LogHelper.logError("OfflineDebugger", "OfflineNewWait For" +
                OfflineDownloadService.DownloadTask.getDoneCount(owner));
        // The reset comes after the report, so a cancelled task returns 0 here.
        if (owner.cancelled) {
            OfflineDownloadService.DownloadTask.setDoneCount(owner, 0);
        }
        return OfflineDownloadService.DownloadTask.getDoneCount(owner);
    }
}
