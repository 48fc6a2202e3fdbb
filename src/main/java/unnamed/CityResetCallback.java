/*
 * Completes a city reset task for a location channel. The work runs only while the fragment is
 * attached and the switch was confirmed. On success it renames the matching channel in the
 * fragment's group to the new city, clears its items and stored list, broadcasts the group change,
 * reloads groups, reports success and opens that channel. On failure it shows a network error
 * toast.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.List;

class CityResetCallback implements TaskListener {
    final BaseChannelFragment fragment;
    final boolean selected;
    final String channelName;
    final String cityName;
    final String cityId;

    CityResetCallback(BaseChannelFragment fragment, boolean selected, String channelName, String cityName, String cityId) {
        this.fragment = fragment;
        this.selected = selected;
        this.channelName = channelName;
        this.cityName = cityName;
        this.cityId = cityId;
    }

    @Override
    public void onTaskFinished(Task task) {
        // Results are dropped once the fragment is detached, because the steps below need its
        // activity and string resources.
        if (this.fragment.isDetached()) return;
        // When selected is false, the task result is ignored whether it succeeded or not.
        if (!this.selected) return;

        CityRequest request = (CityRequest) task;
        if (request.getResult().isSuccess()) {
            ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().findChannelById(this.fragment.groupId);
            List channels = group != null ? group.channels : null;

            // If the group is missing, there is no channel list, so the channel update, the
            // success report and the launch are all skipped.
            if (channels != null) {
                for (int i = 0; i < channels.size(); ++i) {
                    Channel item = (Channel) channels.get(i);
                    // Channels are matched by comparing their channelId with the stored
                    // channelName value. Only the first match is changed.
                    if (item.channelId.equals(this.channelName)) {
                        item.name = this.cityName;
                        item.fromId = this.cityId;
                        item.items.clear();
                        // Old items are discarded so the channel shows nothing for the previous
                        // city until it reloads.
                        item.updateTime = 2;
                        // fromId was reassigned just above, so this deletes the stored list keyed
                        // by the new city id.
                        ChannelStorage.deleteChannelList(item.fromId);
                        ChannelManager.getInstance().dispatchGroupChanged(0, group);
                        ChannelManager.getInstance().ensureGroupsLoaded(true);
                        break;
                    }
                }

                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "resetCitySuccess");
                (new ActionReporter.ActionBuilder(ActionMethod.A_resetCitySuccess)).send();
                NavibarHomeActivity.launchToChannel(this.fragment.getActivity(), this.channelName, true);
            }
        } else {
            AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "resetCityFailed");
            ToastUtil.show(this.fragment.getString(R.string.network_error), false);
        }
    }

    @Override
    public void onCancel() {
    }
}
