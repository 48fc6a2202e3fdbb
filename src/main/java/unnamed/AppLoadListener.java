/*
 * Fragment-side version of the app list listener. On a finished AppListRequest it hides the
 * fragment's progress bar. On success it drops the first two groups, builds items through the
 * fragment and gives them to the fragment's adapter. If the transport or API result failed, it
 * shows the empty view. Unlike the activity listener, it keeps groups of any type.
 */
package unnamed;

import android.view.View;

import java.util.List;

class AppLoadListener implements TaskListener {
    final AppManageFragment fragment;

    AppLoadListener(AppManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof AppListRequest) {
            fragment.progressBar.setVisibility(View.GONE);
            AppListRequest appListRequest = (AppListRequest) task;

            if (appListRequest.getResult().isSuccessful() && appListRequest.getApiResult().isSuccessful()) {
                List<ChannelGroup3> appList = appListRequest.getChannelGroups();
                if (appList != null) {
                    if (appList.size() >= 2) {
                        // drop the first two groups
                        appList.remove(0);
                        appList.remove(0);
                    }
                }
                List<AppItem> appItems = fragment.buildItems(appList);
                fragment.adapter.setItems(appItems);
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
