/*
 * Adds each download id it receives to the application-wide mMonitorDownloadIdSet, creating the
 * set on first use so the add never meets a null set.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.HashSet;

class DownloadIdCallback implements DownloadUtil.DownloadIdListener {
    final WebDownloadListener owner;

    DownloadIdCallback(WebDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadIdAdded(long downloadId) {
        if (HipuApplication.mMonitorDownloadIdSet == null) {
            HipuApplication.mMonitorDownloadIdSet = new HashSet<Long>();
        }
        HipuApplication.mMonitorDownloadIdSet.add(downloadId);
    }
}
