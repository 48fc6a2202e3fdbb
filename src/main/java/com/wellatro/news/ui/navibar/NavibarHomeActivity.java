package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Account2;
import unnamed.BackPressHandler;
import unnamed.CommonBusinessModule;
import unnamed.FragmentSelectionListener;
import unnamed.GlobalDataCache;

/**
 * The home screen: the channel pages of the current group in frag_content, the bottom tabs that
 * switch groups, the followed media and the profile, and a left drawer for the slide splash.
 * The pages, tabs and start-up tasks join as their classes come into the build (the whole
 * screen is in this file's history).
 */
public class NavibarHomeActivity extends HipuBaseAppCompatActivity implements FragmentSelectionListener {

    public enum FragmentType {CHANNELS, YIDIANHAO, PROFILE}

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_CHANNEL_ID = "channel_id";
    private static final String EXTRA_FORCE_RELOAD = "force_reload";
    private static final String EXTRA_EDIT_TIP = "channel_edit_tip";

    private DrawerLayout drawerLayout;
    private View maskView;
    private Fragment selectedFragment;
    private boolean slideSplashActive = false;
    private boolean otherTabSelected = false;
    private boolean groupReloadForced = false;
    private boolean channelsShown = true;
    private boolean heartbeatPending = false;
    public Account2 loginAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navibar_home_activity);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        maskView = findViewById(R.id.mask);
        loginAccount = GlobalDataCache.getInstance().getAccount();
        HipuApplication.getInstance().isHomePageAndDefaultChannel = true;
        handleLaunchIntent(getIntent());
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
        }
        if (!TextUtils.isEmpty(groupId)) {
            CommonBusinessModule.getInstance().currentGroupId = groupId;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        heartbeatPending = true;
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

    /** Back to the channels of the home group; false when they already show. */
    public boolean switchTabToHome() {
        if (channelsShown && !otherTabSelected) {
            return false;
        }
        launchToGroup(this, CommonBusinessModule.getInstance().defaultGroupId, null, false);
        return true;
    }

    /** The names that HomeBottomTabViewV2 gives its fixed home and video tabs. */
    public static String getHomeTabName() {
        return "示例新闻";
    }

    public static String getVideoTabName() {
        return "视频";
    }

    public void showMask() {
        maskView.setVisibility(View.VISIBLE);
    }

    public void removeMask() {
        maskView.setVisibility(View.GONE);
    }

    // slide splash in the left drawer

    public void closeSlideSplash() {
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    public static boolean isSlideSplashOpened(NavibarHomeActivity activity) {
        return activity.drawerLayout.isDrawerOpen(Gravity.LEFT);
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
}
