/*
 * Records every started download id in the application-wide mMonitorDownloadIdSet and creates the
 * set on first use; because it is a set, a repeated id is stored only once.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.YdWebViewFragment;

import java.util.HashSet;

public class DownloadIdListener implements DownloadUtil.DownloadIdListener {
    final YdWebViewFragment fragment;

    public DownloadIdListener(YdWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDownloadIdAdded(long downloadID) {
        if(HipuApplication.mMonitorDownloadIdSet == null) {
            HipuApplication.mMonitorDownloadIdSet = new HashSet();
        }

        HipuApplication.mMonitorDownloadIdSet.add(Long.valueOf(downloadID));
    }
}
