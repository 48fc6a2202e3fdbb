/*
 * Broadcast receiver for the app-manage activity. When the list has items, it redraws the last
 * grid cell. It then reapplies the status bar adjustment to the activity's toolbar containers.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.app.APPManageActivity;

public class AppManageRefreshReceiver extends BroadcastReceiver {
    final APPManageActivity activity;

    public AppManageRefreshReceiver(APPManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int count = APPManageActivity.getAdapter(activity).getItemCount();
        // An empty list has no cell to refresh, and count - 1 would be -1.
        if (count > 0) {
            // refresh the trailing "add" item
            APPManageActivity.getAdapter(activity).notifyItemChanged(
                    count - 1);
        }
        StatusBarUtil.adjustStatusBar(activity,
                APPManageActivity.getToolbarContainer(activity), APPManageActivity.getBaseToolbarContainer(activity));
    }
}
