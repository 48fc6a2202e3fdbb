/*
 * Handles bottom tab taps on the home screen. onAppClick decides whether a tapped channel group
 * needs a group switch or only shows or refreshes the channels view. It also reports the tap and
 * returns the refresh flag. onFollowClick and onProfileClick mark another tab selected, disable
 * GroupChannelEnterManager, clear the application's home flag, report and switch fragments. The
 * activity's otherTabSelected and groupReloadForced flags are shared state that steer which branch
 * onAppClick takes.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.navibar.HomeBottomTabViewV2;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.greenrobot.eventbus.EventBus;

public class NavibarTabSwitchListener implements HomeBottomTabViewV2.AppClickListener {
    final NavibarHomeActivity activity;

    public NavibarTabSwitchListener(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAppClick(ChannelGroup3 channelGroup, boolean sameClicked) {
        // A group tap re-enables the manager that the follow and profile taps disable.
        GroupChannelEnterManager.getInstance().setDisabled(false);
        boolean handleRefresh = false;
        // The switch path is taken only when no other tab is selected and the group is not the
        // default one or a reload is forced. For example, on the channels tab a tap on a
        // non-default group switches, while a tap on the default group without a forced reload
        // goes to the else branch.
        boolean shouldJump2FirstChannel = !NavibarHomeActivity.isOtherTabSelected(activity)
                                          && (!TextUtils.equals(channelGroup.groupId, CommonBusinessModule.getInstance().defaultGroupId) || NavibarHomeActivity.isGroupReloadForced(activity));
        if (shouldJump2FirstChannel) {
            // Video stops and GroupSwitchEvent is posted only when the group's fromId differs from
            // the default fromId.
            if (channelGroup != null && !TextUtils.equals(channelGroup.fromId, CommonBusinessModule.getInstance().defaultGroupFromId)) {
                VideoPlaybackController.getInstance().stopCurrent();
                EventBus.getDefault().post(new GroupSwitchEvent(channelGroup.groupId));
            }
            // On this path the result of switchToGroup becomes the return value.
            handleRefresh = NavibarHomeActivity.switchToGroup(activity, channelGroup);

            if (!sameClicked) { // 进入新频道的统计
                // The switchApp analytics are skipped for an empty fromId and for "g0" and "g1".
                if (channelGroup != null && !TextUtils.isEmpty(channelGroup.fromId)
                    && !TextUtils.equals(channelGroup.fromId, "g0")
                    && !TextUtils.equals(channelGroup.fromId, "g1")) {
                    AnalyticsHelper.trackEventPair(activity, "switchApp", "app", channelGroup.name);
                }
                ContentValues values = new ContentValues();
                values.put("groupId", channelGroup.groupId);
                values.put("groupFromId", channelGroup.fromId);
                // Group action 1101 with "enter_app_bottom" is reported for every newly tapped
                // group, whatever the fromId filter above decided.
                EventReporter.reportGroupAction(1101, channelGroup.groupId,
                                 channelGroup.fromId, activity.getPageEnumId(),
                                 "enter_app_bottom", null);

                //点击底部tab
                EventBus.getDefault().post(FlagEvent.create().setFirstFlag(true));
            }
        } else {
            if (NavibarHomeActivity.isOtherTabSelected(activity)) {
                // Coming from another tab, a tap on the default group without a forced reload, or
                // on a "groupurl" group, leaves the view as it is; any other group shows the
                // channels view.
                if (TextUtils.equals(channelGroup.groupId, CommonBusinessModule.getInstance().defaultGroupId) && !NavibarHomeActivity.isGroupReloadForced(activity)
                    || "groupurl".equals(channelGroup.type)) {
                    // do nothing
                } else {
                    activity.switchToFragmentView(NavibarHomeActivity.FragmentType.CHANNELS, channelGroup);
                }
            } else {
                // Already on the channels tab, the channels view is shown only if not yet marked
                // shown, and the mark is set first.
                if (!NavibarHomeActivity.isChannelsShown(activity)) {
                    NavibarHomeActivity.setChannelsShown(activity, true);
                    activity.switchToFragmentView(NavibarHomeActivity.FragmentType.CHANNELS, channelGroup);
                }
            }
            // The forced-reload flag is consumed on this path whether or not it changed the
            // outcome.
            NavibarHomeActivity.setGroupReloadForced(activity, false);
            if (NavibarHomeActivity.getChannelsFragment(activity) != null) {
                Channel channel = NavibarHomeActivity.getChannelsFragment(activity).getCurrentChannel();
                if (channel != null) {
                    // Reports the current channel with the default group id, whatever group was
                    // tapped.
                    new ActionReporter.ActionBuilder(ActionMethod.QUERY_CHANNEL)
                            .setPage(Page.NavibarHomeActivity)
                            .setActionId("refresh_clicktab")
                            .setChannelFromId(channel.fromId)
                            .setChannelId(channel.channelId)
                            .setChannelName(channel.name)
                            .setGroupId(CommonBusinessModule.getInstance().defaultGroupId)
                            .send();
                }
                if (sameClicked) { // 再次点击频道
                    // Only a repeated tap on the same group refreshes the page.
                    NavibarHomeActivity.getChannelsFragment(activity).refreshPage(false);
                }
            }
            // This path always returns true.
            handleRefresh = true;
        }
        // Runs after both branches. Tab names are compared as text with the home and video tab
        // names, and any other name sends no report here.
        if (TextUtils.equals(channelGroup.name, NavibarHomeActivity.getHomeTabName())) {
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                    .setPage(Page.NavibarHomeActivity)
                    .setActionId("NavibarHome")
                    .send();
        } else if (TextUtils.equals(channelGroup.name, NavibarHomeActivity.getVideoTabName())) {
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                    .setPage(Page.NavibarHomeActivity)
                    .setActionId("Video")
                    .send();
        }
        return handleRefresh;
    }

    @Override
    public void onFollowClick() {
        // Setting this to true makes the next group tap take the else branch of onAppClick.
        NavibarHomeActivity.setOtherTabSelected(activity, true);
        GroupChannelEnterManager.getInstance().setDisabled(true);
        HipuApplication.getInstance().isHomePageAndDefaultChannel = false;
        // 上报打点日志
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.NavibarHomeActivity)
                .setActionId("NavibarWemedia")
                .send();
        // 统计关注按钮点击次数
        AnalyticsHelper.trackEventWithSource(activity, "navi_appstore_click", "addapp");
        // No group is passed, since the followed-accounts view is not tied to a channel group.
        activity.switchToFragmentView(NavibarHomeActivity.FragmentType.YIDIANHAO, null);
    }

    @Override
    public void onProfileClick() {
        GroupChannelEnterManager.getInstance().setDisabled(true);
        NavibarHomeActivity.setOtherTabSelected(activity, true);
        HipuApplication.getInstance().isHomePageAndDefaultChannel = false;
        Account2 account2 = GlobalDataCache.getInstance().getAccount();
        // Defaults to 1 for a null or guest account. Signed-in accounts use the stored login way,
        // which is formatted into the report's channel-name field.
        int loginWay = 1;
        if (account2 != null && !account2.isGuest()) {
            loginWay = UserPreferences.getInstance().getLoginWay();
        }
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.NavibarHomeActivity)
                .setActionId("profile")
                .setChannelName(LoginWayFormatter.format(loginWay))
                .send();
        // 统计我的页面点击次数
        AnalyticsHelper.trackEventWithSource(activity, "navi_profile_click", "profile");
        // No group is passed for the profile view.
        activity.switchToFragmentView(NavibarHomeActivity.FragmentType.PROFILE, null);
    }
}
