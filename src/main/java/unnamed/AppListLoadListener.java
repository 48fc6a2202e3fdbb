/*
 * Handles the end of an AppListRequest for the app-manage activity. It hides the progress bar. If
 * both the transport result and the API result succeeded, it trims the group list, drops entries
 * whose type is "group_fake" or "group", builds grid items through the activity and gives them to
 * its adapter. Otherwise it shows the empty view. Other task types are ignored.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.ui.app.APPManageActivity;

import java.util.Iterator;
import java.util.List;

public class AppListLoadListener implements TaskListener {
    final APPManageActivity activity;

    public AppListLoadListener(APPManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof AppListRequest) {
            APPManageActivity.getProgressBar(activity).setVisibility(View.GONE);
            AppListRequest appListRequest = (AppListRequest) task;

            if (appListRequest.getResult().isSuccessful() && appListRequest.getApiResult().isSuccessful()) {
                List<ChannelGroup3> appList = appListRequest.getChannelGroups();
                if (appList != null) {
                    // A list with fewer than two groups is kept whole. With two or more, index 0
                    // is removed twice, so [a,b,c,d] becomes [c,d].
                    if (appList.size() >= 2) {
                        // drop the first two groups
                        appList.remove(0);
                        appList.remove(0);
                    }
                }

                // Removal goes through the iterator, so the list can shrink inside the loop
                // without a ConcurrentModificationException.
                Iterator<ChannelGroup3> groupIterator = appList.iterator();
                while (groupIterator.hasNext()) {
                    ChannelGroup3 group = groupIterator.next();
                    if (("group_fake".equals(group.type) || "group".equals(group.type))) {
                        groupIterator.remove();
                    }
                }

                List<AppItem> appItems = APPManageActivity.buildItems(activity, appList);
                APPManageActivity.getAdapter(activity).setItems(appItems);
            } else {
                APPManageActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
