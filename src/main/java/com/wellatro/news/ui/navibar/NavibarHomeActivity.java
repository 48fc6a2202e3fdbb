package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.HashMap;

import unnamed.Account2;
import unnamed.BackPressHandler;
import unnamed.BaseChannelFragment;
import unnamed.ChannelGroup3;
import unnamed.CommonBusinessModule;
import unnamed.FragmentSelectionListener;
import unnamed.GlobalDataCache;
import unnamed.GloryChannelFragment;
import unnamed.GroupChannelEnterManager;
import unnamed.NavibarDeferredInitTask;
import unnamed.NavibarDelayedCheckTask;
import unnamed.NavibarDelayedSetupTask;
import unnamed.NavibarDrawerListener;
import unnamed.NavibarResumeTask;
import unnamed.NavibarStartupTask;
import unnamed.NavibarStatsTask;
import unnamed.NavibarTabSwitchListener;
import unnamed.PlayEntry;
import unnamed.PushPopupHost;
import unnamed.VideoPlaybackController;
import unnamed.LoginPosition;
import unnamed.NoSpecialLoginPresenter;
import unnamed.ProfileFragment;
import unnamed.SplashController;
import unnamed.ThreadUtils;
import unnamed.WellatroHaoFragment;

/**
 * The home screen: the channel pages of the current group in frag_content, the bottom tabs that
 * switch groups, the followed media and the profile, and a left drawer for the slide splash.
 */
public class NavibarHomeActivity extends HipuBaseAppCompatActivity implements FragmentSelectionListener,
        BaseChannelFragment.BottomBarHost, PushPopupHost {

    public enum FragmentType {CHANNELS, YIDIANHAO, PROFILE}

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_CHANNEL_ID = "channel_id";
    private static final String EXTRA_FORCE_RELOAD = "force_reload";
    private static final String EXTRA_EDIT_TIP = "channel_edit_tip";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DrawerLayout drawerLayout;
    private HomeBottomTabViewV2 bottomTabView;
    private View maskView;
    private GloryChannelFragment channelsFragment;
    private Fragment selectedFragment;
    private SplashController slideSplash;
    private boolean slideSplashActive = false;
    private boolean otherTabSelected = false;
    private boolean groupReloadForced = false;
    private boolean channelsShown = true;
    private boolean heartbeatPending = false;
    public Account2 loginAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new home shows no group until its first tab is chosen (switchToGroup).
        CommonBusinessModule.getInstance().defaultGroupId = null;
        setContentView(R.layout.navibar_home_activity);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        maskView = findViewById(R.id.mask);
        bottomTabView = (HomeBottomTabViewV2) findViewById(R.id.bottom_tabs);
        // a list video in full screen hides the home's toolbar and tabs as it hides the channel's
        VideoPlaybackController.getInstance().addActivityView(this, findViewById(R.id.base_toolbar_container));
        VideoPlaybackController.getInstance().addActivityView(this, bottomTabView);
        // the channel pages are there before the tabs pick the first group
        channelsFragment = new GloryChannelFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_content, channelsFragment).commitNowAllowingStateLoss();
        bottomTabView.setOnAppClickListener(new NavibarTabSwitchListener(this));
        bottomTabView.initData();
        drawerLayout.addDrawerListener(new NavibarDrawerListener(this, new HashMap()));
        loginAccount = GlobalDataCache.getInstance().getAccount();
        HipuApplication.getInstance().isHomePageAndDefaultChannel = true;
        handleLaunchIntent(getIntent());
        handler.post(new NavibarStartupTask(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunchIntent(intent);
    }

    /** Opens the group or channel that launchToGroup or launchToChannel asked for. */
    private void handleLaunchIntent(Intent intent) {
        String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        groupReloadForced = intent.getBooleanExtra(EXTRA_FORCE_RELOAD, false);
        HipuApplication.getInstance().mChannelEditBtnNeedFlag = intent.getBooleanExtra(EXTRA_EDIT_TIP, false);
        if (!TextUtils.isEmpty(channelId)) {
            CommonBusinessModule.getInstance().currentChannelId = channelId;
            // the channel pager turns to it when the channel fragment resumes (resetChannel)
            GroupChannelEnterManager.getInstance().setGroupAndChannel(null, channelId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().getGroupInfo(groupId);
            if (group != null) {
                switchToGroup(this, group);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(new NavibarResumeTask(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        heartbeatPending = true;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        bottomTabView.unregister();
        if (slideSplash != null) {
            slideSplash.release();
        }
        super.onDestroy();
    }

    @Override
    public int getPageEnumId() {
        return Page.NavibarHomeActivity;
    }

    @Override
    public void setSelectedFragment(Fragment fragment) {
        selectedFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            closeSlideSplash();
        } else if (!(selectedFragment instanceof BackPressHandler)
                || !((BackPressHandler) selectedFragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    // launching

    public static void launchToGroup(Activity activity, String groupId, String channelId, boolean forceReload) {
        Intent intent = new Intent(activity, NavibarHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_FORCE_RELOAD, forceReload);
        activity.startActivity(intent);
    }

    public static void launchToChannel(Activity activity, String channelId, boolean forceReload) {
        launchToChannel(activity, channelId, forceReload, false);
    }

    public static void launchToChannel(Activity activity, String channelId, boolean forceReload, boolean showEditTip) {
        Intent intent = new Intent(activity, NavibarHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_GROUP_ID, CommonBusinessModule.getInstance().defaultGroupId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_FORCE_RELOAD, forceReload);
        intent.putExtra(EXTRA_EDIT_TIP, showEditTip);
        activity.startActivity(intent);
    }

    /** Opens the followed-media group, g181. */
    public static void launchWellaTroHaoGroup(Activity activity) {
        launchToGroup(activity, "g181", null, false);
    }

    // tabs and fragments

    public void switchToFragmentView(FragmentType type, ChannelGroup3 group) {
        Fragment fragment;
        if (type == FragmentType.CHANNELS) {
            fragment = channelsFragment;
            channelsShown = true;
            otherTabSelected = false;
        } else {
            fragment = type == FragmentType.PROFILE ? newProfileFragment() : WellatroHaoFragment.newInstance(null);
            channelsShown = false;
            // The channels' page leaves the container, so the next app tab brings it back.
            groupReloadForced = true;
        }
        // The channels' page is attached again before it switches group, which needs its context.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frag_content, fragment).commitNowAllowingStateLoss();
        if (type == FragmentType.CHANNELS && group != null) {
            channelsFragment.setGroupId(group.groupId, group.fromId);
        }
    }

    /** The profile tab, with the login presenter its login item signs in through. */
    private ProfileFragment newProfileFragment() {
        ProfileFragment profile = new ProfileFragment();
        profile.setOnDoneListener(new NoSpecialLoginPresenter(this, null, LoginPosition.NAVIBAR_PFOFILE_LOGIN.getPosition()));
        return profile;
    }

    /** Back to the channels of the home group; false when they already show. */
    public boolean switchTabToHome() {
        if (channelsShown && !otherTabSelected) {
            return false;
        }
        ChannelGroup3 home = GlobalDataCache.getInstance().getUserData()
                .getGroupInfo(CommonBusinessModule.getInstance().defaultGroupId);
        switchToFragmentView(FragmentType.CHANNELS, home);
        return true;
    }

    /** Shows the group's channels; true when it was already showing, so the click refreshes. */
    public static boolean switchToGroup(NavibarHomeActivity activity, ChannelGroup3 group) {
        boolean same = activity.channelsShown && group != null
                && TextUtils.equals(group.groupId, CommonBusinessModule.getInstance().currentGroupId);
        CommonBusinessModule.getInstance().currentGroupId = group == null ? null : group.groupId;
        // The group the reader is in: subscribing (ChannelAdder) and the tab clicks read it as the default.
        CommonBusinessModule.getInstance().defaultGroupId = CommonBusinessModule.getInstance().currentGroupId;
        activity.switchToFragmentView(FragmentType.CHANNELS, group);
        return same;
    }

    /** The names that HomeBottomTabViewV2 gives its fixed home and video tabs. */
    public static String getHomeTabName() {
        return "示例新闻";
    }

    public static String getVideoTabName() {
        return "视频";
    }

    public void playAudio(PlayEntry entry) {
        if (channelsFragment != null) {
            channelsFragment.enqueueAudio(entry);
        }
    }

    @Override
    public void showBottomBar(boolean useAnimation) {
        if (useAnimation) {
            bottomTabView.slideIn();
        } else {
            bottomTabView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getBottomBarAsView() {
        return bottomTabView;
    }

    public void showMask() {
        maskView.setVisibility(View.VISIBLE);
    }

    public void removeMask() {
        maskView.setVisibility(View.GONE);
    }

    public void showNewHomePageFlag() {
        bottomTabView.refreshTabs();
    }

    // slide splash in the left drawer

    public void closeSlideSplash() {
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    public static void onSlideSplashClosed(NavibarHomeActivity activity) {
        if (activity.slideSplash != null) {
            activity.slideSplash.release();
            activity.slideSplash = null;
        }
    }

    public static boolean isSlideSplashOpened(NavibarHomeActivity activity) {
        return activity.drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    public static SplashController getSlideSplash(NavibarHomeActivity activity) {
        return activity.slideSplash;
    }

    public static void setSlideSplash(NavibarHomeActivity activity, SplashController splash) {
        activity.slideSplash = splash;
    }

    public static boolean isSlideSplashActive(NavibarHomeActivity activity) {
        return activity.slideSplashActive;
    }

    public static void setSlideSplashActive(NavibarHomeActivity activity, boolean active) {
        activity.slideSplashActive = active;
    }

    public static DrawerLayout getDrawerLayout(NavibarHomeActivity activity) {
        return activity.drawerLayout;
    }

    public static GloryChannelFragment getChannelsFragment(NavibarHomeActivity activity) {
        return activity.channelsFragment;
    }

    // flags the tab listener keeps here

    public static boolean isOtherTabSelected(NavibarHomeActivity activity) {
        return activity.otherTabSelected;
    }

    public static void setOtherTabSelected(NavibarHomeActivity activity, boolean selected) {
        activity.otherTabSelected = selected;
    }

    public static boolean isGroupReloadForced(NavibarHomeActivity activity) {
        return activity.groupReloadForced;
    }

    public static void setGroupReloadForced(NavibarHomeActivity activity, boolean forced) {
        activity.groupReloadForced = forced;
    }

    public static boolean isChannelsShown(NavibarHomeActivity activity) {
        return activity.channelsShown;
    }

    public static void setChannelsShown(NavibarHomeActivity activity, boolean shown) {
        activity.channelsShown = shown;
    }

    public static boolean isHeartbeatPending(NavibarHomeActivity activity) {
        return activity.heartbeatPending;
    }

    public static void setHeartbeatPending(NavibarHomeActivity activity, boolean pending) {
        activity.heartbeatPending = pending;
    }

    // start-up work, spread over the first seconds after the home screen shows

    public static void runDeferredStart(NavibarHomeActivity activity) {
        ThreadUtils.postToDaemon(new NavibarDeferredInitTask(activity));
    }

    public static void runDeferredFollowUp(NavibarHomeActivity activity) {
        activity.handler.postDelayed(new NavibarStatsTask(activity), 2000);
    }

    public static void runLaunchTasks(NavibarHomeActivity activity) {
        activity.handler.postDelayed(new NavibarDelayedSetupTask(activity), 1000);
    }

    public static void runDelayedSetup(NavibarHomeActivity activity) {
        HipuApplication.getInstance().initPush();
        activity.handler.postDelayed(new NavibarDelayedCheckTask(activity), 1000);
    }

    public static void runDelayedCheck(NavibarHomeActivity activity) {
        HipuApplication.getInstance().startPushQuery();
    }
}
