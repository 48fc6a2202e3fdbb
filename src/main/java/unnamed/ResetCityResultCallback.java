/*
 * Completes a city reset request. On success, it finds the channel being reset in the current
 * group, rewrites its name and fromId from the chosen city, clears its items and stored list, and
 * signals the group change. It then reports success, opens the home screen at that channel and
 * finishes. On failure, it hides loading, reports failure and shows a network error toast.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.ResetCityActivity;

import java.util.List;

public class ResetCityResultCallback implements TaskListener {
    /**
     * The chosen city. Its currentId and title become the channel's name and fromId.
     */
    final Tab item;
    final ResetCityActivity activity;
    public ResetCityResultCallback(ResetCityActivity resetcityactivity, Tab tab) {
        activity = resetcityactivity;
        item = tab;
    }

    @Override
    public void onTaskFinished(Task task) {
        CityRequest cityrequest = (CityRequest)task;
        if(cityrequest.getResponse().isSuccessful()) {
            List list = ChannelManager.getInstance().getChannels(activity.currentGroupId);
            int i = 0;
            // Linear search for the channel whose id matches the activity's channel id. It stops
            // at the first match. If nothing matches, no channel changes, but success is still
            // reported and the screen still opens.
            do {
                if(i >= list.size()) {
                    break;
                }
                Channel channel = (Channel)list.get(i);
                if(channel.channelId.equals(ResetCityActivity.getChannelId(activity))) {
                    channel.name = item.currentId;
                    channel.fromId = item.title;
                    channel.items.clear();
                    // The same updateTime goes on both the list copy and the cached copy, so the
                    // two agree.
                    channel.updateTime = 2L;
                    ChannelStorage.deleteChannelList(channel.channelId);
                    ChannelManager.getInstance().getChannelFromCache(channel.channelId).updateTime = 2L;
                    ChannelGroup3 channelgroup3 = GlobalDataCache.getInstance().getUserData().findChannelById(activity.currentGroupId);
                    ChannelManager.getInstance().dispatchGroupChanged(0, channelgroup3);
                    ChannelManager.getInstance().ensureGroupsLoaded(true);
                    break;
                }
                i++;
            } while(true);
            AnalyticsHelper.trackEvent(activity, "resetCitySuccess");
            (new ActionReporter.ActionBuilder(ActionMethod.A_resetCitySuccess)).send();
            NavibarHomeActivity.launchToChannel(activity, ResetCityActivity.getChannelId(activity), true);
            activity.finish();
            ResetCityActivity.hideLoading(activity);
        } else {
            ResetCityActivity.hideLoading(activity);
            AnalyticsHelper.trackEvent(activity, "resetCityFailed");
            ToastUtil.show(activity.getString(R.string.network_error), false);
        }
    }

    @Override
    public void onCancel() {
    }
}
