/*
 * Receives the outcome of a group-creation request for the group create screen. It first hides the
 * loading view and clears the loading flag, then branches on the code. Code 0 publishes the new
 * group, reports an event, opens the home screen at channel "-997" and closes this screen. Codes
 * -1 and 241 and any other code each show a different error toast.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.greenrobot.eventbus.EventBus;

public class GroupCreateResultListener implements ChannelManager.GroupCallback {
    final GroupCreateActivity activity;
    final ContentValues values;

    public GroupCreateResultListener(GroupCreateActivity activity, ContentValues values) {
        this.activity = activity;
        this.values = values;
    }

    @Override
    public void onGroupResult(int code, ChannelGroup3 group) {
        GroupCreateActivity.getLoadingView(activity).setVisibility(View.GONE);
        GroupCreateActivity.setLoading(activity, false);
        if (code == 0) {
            // The new group is posted on the default EventBus as an AppItem for its subscribers.
            EventBus.getDefault().post(AppItem.fromGroup(group));
            EventReporter.report(1100, activity.getPageEnumId(), (NewsItem2) null, null, values);
            NavibarHomeActivity.launchToChannel(activity, "-997", true);
            activity.finish();
        } else if (code == -1) {
            ToastUtil.show(R.string.communication_error, false);
        } else if (code == 241) {
            ToastUtil.show("该名称不可用，请更换名称", false);
        } else {
            ToastUtil.show("创建失败, 请稍后再试~", false);
        }
    }
}
