/*
 * Receives each item's completion from the downloader and updates the owning task under the task's
 * lock. An item still pending for its channel is removed, the done counter rises and the progress
 * map gets that channel's remaining pending count. The finished map's list drops the item on
 * success and gains it on failure. A cancelled task has its done counter reset to 0.
 */
package unnamed;

import com.wellatro.news.ui.offline.OfflineDownloadService;

import java.util.List;
import java.util.Map;

public class PendingDoneListener implements OfflineDownloader.ItemDoneListener {
    final OfflineDownloadService.DownloadTask owner;
    final String taskId;
    final Map finished;
    final Map pending;

    public PendingDoneListener(OfflineDownloadService.DownloadTask owner, Map pending, String taskId, Map finished) {
        this.owner = owner;
        this.pending = pending;
        this.taskId = taskId;
        this.finished = finished;
    }
    @Override
    public void onItemDone(String item, String channel, boolean success) {
        synchronized (OfflineDownloadService.DownloadTask.getLock(owner)) {
            // Only the first report for a pending item counts; repeats skip the increment and the
            // progress update.
            if (pending.containsKey(channel) && ((List)pending.get(channel)).contains(item)) {
                ((List)pending.get(channel)).remove(item);
                OfflineDownloadService.DownloadTask.incrementDoneCount(owner);
                LogHelper.logError("OfflineDebugger", "OfflineNewDone For" + OfflineDownloadService.DownloadTask.getDoneCount(owner));
                // Passes taskId as the outer key and channel as the inner one, with the remaining
                // size; for example, 3 items left sets currentProgress to 3.
                owner.progressMap.setCurrentProgress(taskId, channel, ((List)pending.get(channel)).size());
            }

            if (success) {
                if (finished.containsKey(channel)) {
                    ((List)finished.get(channel)).remove(item);
                }
            } else if (finished.get(channel) != null
                    && !((List)finished.get(channel)).contains(item)) {
                ((List)finished.get(channel)).add(item);
            }
            if (owner.cancelled) {
                OfflineDownloadService.DownloadTask.setDoneCount(owner, 0);
            }
        }
    }
}
