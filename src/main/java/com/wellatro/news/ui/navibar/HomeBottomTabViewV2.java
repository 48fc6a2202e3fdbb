/*
 * Builds and drives a bottom tab bar with up to two channel-group tabs from the cached user data,
 * followed by a follow tab and a profile tab. It tracks which tab is selected, animates selection
 * changes and shows red dots and update counts. Clicks go to an AppClickListener. The constructors
 * inflate the bar, add provisional tabs and register for EventBus and ChannelManager callbacks;
 * initData then runs refreshTabs, which compares the cache with groups and rebuilds groups,
 * appHolders and the tab views as needed. Selection runs visitGroup, onGroupReset, handleAppClick,
 * then doAppClickEvent and selectTab, all sharing groups, appHolders (kept index-aligned),
 * currentGroup and selectedType.
 */
package com.wellatro.news.ui.navibar;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonBusinessModule;
import unnamed.GlobalDataCache;
import unnamed.ChannelGroup3;
import unnamed.AppListChangedEvent;
import unnamed.NightModeChangedEvent;
import unnamed.ProfileResetEvent;
import unnamed.ProfileRefreshEvent;
import unnamed.PositionEvent;
import unnamed.PullStateEvent;
import unnamed.FollowTabUpdateEvent;
import unnamed.AppPreferences;
import unnamed.GroupChannelEnterManager;
import unnamed.ChannelManager;
import unnamed.AppItemClickListener;
import unnamed.RefreshAnimationListener;
import unnamed.HomeTabConfig;
import unnamed.SkinManager;
import unnamed.ViewAnimationHelper;
import unnamed.LogHelper;
import unnamed.RedDotManager;
import unnamed.ResourceUtil;
import unnamed.DateUtil;
import unnamed.NightModePrefs;
import unnamed.ThemeableView;

/**
 * Serves as the group reset handler through onGroupReset, as a group list listener through
 * onGroupListChanged, and as a themeable view through getView, setTheme and isAttrStable.
 */
public class HomeBottomTabViewV2 extends LinearLayout implements GroupChannelEnterManager.GroupResetHandler,
    ChannelManager.GroupListChangeListener, ThemeableView {
    public static final String TAG = HomeBottomTabViewV2.class.getSimpleName();
    /**
     * Holds one holder per entry of groups at the same index; updateAppHolderList resizes it to
     * groups.size() before any binding loop indexes both lists together.
     */
    private List<AppViewHolder> appHolders;
    /**
     * Is a quarter of the shorter screen side, so the width is the same in either orientation; for
     * 1080 by 1920 each tab is 270 px wide. AppViewHolder reads it in its constructor, so it must
     * be set before any holder is inflated.
     */
    private int appWidth;
    private int appItemLayout;
    /**
     * Is 0 after an app tab click, 2 after the profile tab and 3 after the follow tab. It is
     * written only in doAppClickEvent and read by the follow and profile binders,
     * updateCurrentGroup and the slide animations.
     */
    private int selectedType;
    private LinearLayout appTab;
    /**
     * After rebuildGroups this holds at most two channel groups and then followGroup and
     * profileGroup, in that order.
     */
    public List<ChannelGroup3> groups;
    private ChannelGroup3 currentGroup;
    /**
     * When true, the next refreshTabs ends by visiting currentGroup and then clears the flag.
     * initData, ProfileResetEvent and checkSelectionChanged set it.
     */
    private boolean pendingSelect;
    private LinearLayout groupTab;
    private AppClickListener clickListener;
    /**
     * Created once in addProfileTab and appended to groups on every rebuild, so the same object is
     * used for every profile lookup.
     */
    private ChannelGroup3 profileGroup;
    private ChannelGroup3 followGroup;
    /**
     * followHolder and profileHolder are the holders added to appTab during construction.
     * selectTab mirrors their state onto the last two entries of appHolders, which show the follow
     * and profile groups after a rebuild.
     */
    private AppViewHolder followHolder;
    private AppViewHolder profileHolder;
    /**
     * Set by selectTab; for the follow or profile tab it points to the matching entry in
     * appHolders rather than to followHolder or profileHolder.
     */
    private AppViewHolder currentHolder;
    private long stateFlags = 0;
    /**
     * True while the bar sits at translationY 0. slideIn and slideOut check it so that repeated
     * calls do not restart the animation.
     */
    private boolean shown = true;
    private boolean initialized = false;

    // Entry point used by the item click listener
    public static void performAppClick(HomeBottomTabViewV2 view, AppViewHolder holder, ChannelGroup3 group,
                                       boolean recordPosition) {
        // Forwards to the private handleAppClick, so taps pass through the same fast-click filter,
        // red dot clearing and selection logic as programmatic visits.
        view.handleAppClick(holder, group, recordPosition);
    }

    /**
     * Every constructor runs initView, so each instance registers with EventBus and
     * ChannelManager once. Pair that with unregister().
     */
    public HomeBottomTabViewV2(Context context) {
        super(context);
        initView(context);
    }

    public HomeBottomTabViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeBottomTabViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeBottomTabViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * pendingSelect is set first so the refreshTabs at the end selects the current group. With an
     * empty cached group list this also asks ChannelManager to load groups. refreshTabs
     * still runs and falls back to the two default tabs.
     */
    public void initData() {
        pendingSelect = true;
        if (groups == null) {
            groups = new LinkedList<ChannelGroup3>();
        }

        if (appHolders == null) {
            appHolders = new ArrayList<AppViewHolder>();
        }

        // Registers this view so GroupChannelEnterManager can switch tabs by group id through
        // onGroupReset.
        GroupChannelEnterManager.getInstance().setGroupResetHandler(this);

        if (isDataCacheNull()) {
            ChannelManager.getInstance().ensureGroupsLoaded(true);
        } else {
            LogHelper.logError(TAG, "initData : " + GlobalDataCache.getInstance().getUserData().getChannels().toString());
        }
        refreshTabs();
    }

    public void initView(Context context) {
        // The width is computed first because inflateViews and the tab adders build
        // AppViewHolders, whose constructor sizes each item with appWidth.
        appWidth = Math.min(HipuApplication.getInstance().mScreenWidth,
                HipuApplication.getInstance().mScreenHeight) / 4;
        // inflateViews must run first: it finds appTab and creates followHolder and profileHolder,
        // which the next three calls bind and attach. The resulting initial order is home, video,
        // profile, follow; rebuildAppTabViews later replaces these children.
        inflateViews(context);
        addHomeAndVideoTabs();
        addProfileTab();
        addFollowTab();
        // Both registrations last for the life of the view and are undone only by unregister().
        ChannelManager.getInstance().addGroupListListener(this);
        EventBus.getDefault().register(this);
    }

    public void addHomeAndVideoTabs() {
        // The two holders made here go into appTab only and are not added to appHolders, so they
        // disappear when rebuildAppTabViews clears appTab.
        initialized = true;
        ChannelGroup3 group = new ChannelGroup3();
        group.groupId = "g181";
        group.fromId = "g181";
        group.name = "示例新闻";
        // Stores a drawable id as a decimal string; for non-URL values bindAppTab turns it back
        // into an id with Integer.valueOf.
        group.image = String.valueOf(R.drawable.tab_home);
        group.iconHighlight = String.valueOf(R.drawable.tab_home_h);
        AppViewHolder holder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayout, this, false));
        bindTab(holder, group);
        appTab.addView(holder.itemView);

        ChannelGroup3 group1 = new ChannelGroup3();
        group1.groupId = "g184";
        group1.fromId = "g184";
        group1.name = "视频";
        group1.image = String.valueOf(R.drawable.tab_video);
        group1.iconHighlight = String.valueOf(R.drawable.tab_video_h);
        AppViewHolder holder1 = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayout, this, false));
        bindTab(holder1, group1);
        appTab.addView(holder1.itemView);
    }

    private void inflateViews(Context context) {
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // findViewById can reach group_tab and app_tab.
        LayoutInflater.from(context).inflate(R.layout.home_bottom_tab_view_2, this, true);
        appItemLayout = R.layout.home_bottom_tab_app_item;
        groupTab = (LinearLayout) findViewById(R.id.group_tab);
        appTab = (LinearLayout) findViewById(R.id.app_tab);
        // Inflating with this as parent but without attaching gives the item view layout params,
        // which AppViewHolder needs to overwrite the width.
        followHolder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayout, this, false));
        profileHolder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayout, this, false));
    }

    private void addFollowTab() {
        followGroup = new ChannelGroup3();
        followGroup.groupId = "wellatro_hao";
        followGroup.fromId = "wellatro_hao";
        followGroup.name = ResourceUtil.getString(R.string.follow);
        bindTab(followHolder, followGroup);
        appTab.addView(followHolder.itemView);
    }

    private void addProfileTab() {
        profileGroup = new ChannelGroup3();
        profileGroup.groupId = "profile";
        profileGroup.fromId = "profile";
        profileGroup.name = ResourceUtil.getString(R.string.me);
        bindTab(profileHolder, profileGroup);
        appTab.addView(profileHolder.itemView);
    }

    private void bindFollowTab(AppViewHolder holder, ChannelGroup3 group) {
        if (group != null) {
            HomeTabConfig tab = SkinManager.getInstance().getTabStyle();
            holder.nameText.setText(group.name);
            // The follow tab always uses 9 dp text, unlike app tabs, whose size depends on the
            // name length.
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            holder.icon.setImageResource(tab.getFollowIcon());
            holder.iconHighlight.setImageResource(tab.getFollowSelectedIcon());
            applyIconTint(holder, tab);

            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.iconHighlight.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.group = group;

            // The highlight follows selectedType rather than holder.selected, so a rebind shows
            // the follow tab highlighted only after a follow click has set selectedType to 3.
            if (selectedType == 3) {
                holder.icon.setVisibility(View.INVISIBLE);
                holder.iconHighlight.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.iconHighlight.setVisibility(View.INVISIBLE);
            }

            if (RedDotManager.getInstance().hasFollowRedDot()) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
            // The follow tab only ever shows a dot; its numeric badge is always hidden.
            holder.updateCount.setVisibility(View.GONE);
        }
    }

    private void bindProfileTab(AppViewHolder holder, ChannelGroup3 group) {
        if (group != null) {
            HomeTabConfig tab = SkinManager.getInstance().getTabStyle();
            // The label comes from login state, not from group.name, so rebinding after
            // ProfileRefreshEvent updates it between guest and signed-in text.
            holder.nameText.setText(getProfileName());
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            holder.icon.setImageResource(tab.getProfileIcon());
            holder.iconHighlight.setImageResource(tab.getProfileSelectedIcon());
            applyIconTint(holder, tab);

            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.iconHighlight.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.group = group;

            if (selectedType == 2) {
                holder.icon.setVisibility(View.INVISIBLE);
                holder.iconHighlight.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.iconHighlight.setVisibility(View.INVISIBLE);
            }

            // A positive update count takes priority over the dot. A count of 150 shows "99+", a
            // count of 5 shows "5", and at zero the dot appears only if RedDotManager reports one.
            int count = RedDotManager.getInstance().getProfileUpdateCount();
            if (count > 0) {
                holder.redDot.setVisibility(View.GONE);
                holder.updateCount.setVisibility(View.VISIBLE);
                if (count > 99) {
                    holder.updateCount.setText("99+");
                } else {
                    holder.updateCount.setText(String.valueOf(count));
                }
            } else {
                if (RedDotManager.getInstance().hasProfileRedDot()) {
                    holder.redDot.setVisibility(View.VISIBLE);
                    holder.updateCount.setVisibility(View.GONE);
                } else {
                    holder.redDot.setVisibility(View.GONE);
                    holder.updateCount.setVisibility(View.GONE);
                }
            }
        }
    }

    private String getProfileName() {
        String profileName = "";
        // Guests see the not-logged-in string and signed-in users see the same label as the
        // profile group name.
        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            profileName = ResourceUtil.getString(R.string.not_login);
        } else {
            profileName = ResourceUtil.getString(R.string.me);
        }
        return profileName;
    }

    private void bindAppTab(AppViewHolder holder,
                            ChannelGroup3 group) {
        if (group != null) {
            HomeTabConfig tab = SkinManager.getInstance().getTabStyle();
            LogHelper.logError(TAG, "bindApp " + group.toString());

            if (!TextUtils.isEmpty(group.name)) {
                TextView nameText = holder.nameText;
                // Names longer than six characters drop to 7 dp so they fit the quarter-screen
                // width; an eight-character name gets 7 dp and a six-character one 9 dp.
                if (group.name.length() > 6) {
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                } else {
                    nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                }

                // The home group shows a fixed string resource instead of its name. While refresh
                // mode is on, its iconHighlight is overwritten with iconRefresh, which changes the
                // group object itself.
                if ("g181".equals(group.fromId)) {
                    nameText.setText(R.string.homepage);
                    if (HipuApplication.getInstance().mNeedShowRefresh) {
                        group.iconHighlight = group.iconRefresh;
                    }
                } else if ("视频".equals(group.name)) {
                    nameText.setText(R.string.video);
                } else {
                    nameText.setText(group.name);
                }
            }

            // Built-in home and video groups take their normal icon from the current skin. Other
            // groups load image from the network when it starts with "http", or else parse it as a
            // drawable id, where a non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
            if ("g181".equals(group.fromId)) {
                holder.icon.setImageResource(tab.getNormalIcon());
            } else if ("g184".equals(group.fromId)) {
                holder.icon.setImageResource(tab.getVideoIcon());
            } else if (!TextUtils.isEmpty(group.image)) {
                if (group.image.startsWith("http")) {
                    holder.icon.setImageUrl(group.image, 8, true);
                } else {
                    holder.icon.setImageResource(Integer.valueOf(group.image));
                }
            } else {
                if ("g181".equals(group.fromId)) {
                    holder.icon.setImageResource(R.drawable.tab_home);
                } else if ("g184".equals(group.fromId)) {
                    holder.icon.setImageResource(R.drawable.tab_video);
                }
            }

            // The home highlight switches between the skin's refresh and selected icons depending
            // on the application-wide refresh flag. Every drawable-based highlight is then tinted
            // through applyIconTint, while URL-loaded highlights are left untinted.
            if ("g181".equals(group.fromId)) {
                if (HipuApplication.getInstance().mNeedShowRefresh) {
                    holder.iconHighlight.setImageResource(tab.getRefreshIcon());
                    applyIconTint(holder, tab);
                } else {
                    holder.iconHighlight.setImageResource(tab.getSelectedIcon());
                    applyIconTint(holder, tab);
                }

            } else if ("g184".equals(group.fromId)) {
                holder.iconHighlight.setImageResource(tab.getVideoSelectedIcon());
                applyIconTint(holder, tab);
            } else if (!TextUtils.isEmpty(group.iconHighlight)) {
                if (group.iconHighlight.startsWith("http")) {
                    holder.iconHighlight.setImageUrl(group.iconHighlight, 8, true);
                } else {
                    holder.iconHighlight.setImageResource(Integer.valueOf(group.iconHighlight));
                    applyIconTint(holder, tab);
                }
            } else {
                if ("g181".equals(group.fromId)) {
                    holder.icon.setImageResource(R.drawable.tab_home_h);
                } else if ("g184".equals(group.fromId)) {
                    holder.icon.setImageResource(R.drawable.tab_video_h);
                }
            }

            // App tabs take their highlight state from the holder's own selected flag, which
            // selectTab and clearOtherSelection maintain.
            if (holder.selected) {
                holder.icon.setVisibility(INVISIBLE);
                holder.iconHighlight.setVisibility(VISIBLE);
            } else {
                holder.icon.setVisibility(VISIBLE);
                holder.iconHighlight.setVisibility(INVISIBLE);
            }

            if (RedDotManager.getInstance().hasRedDot(group)) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
            holder.updateCount.setVisibility(View.GONE);
            // The group is attached to the holder last; event handlers later read holder.group to
            // find the profile and follow entries.
            holder.group = group;
        }
    }

    /**
     * Dispatches on group.groupId to the follow, profile or app binder. It then re-attaches a click
     * listener capturing this holder and group, so rebinding a holder to another group also
     * retargets its clicks.
     */
    private void bindTab(AppViewHolder holder, ChannelGroup3 group) {
        if (group != null) {
            if ("wellatro_hao".equals(group.groupId)) {
                bindFollowTab(holder, group);
            } else if ("profile".equals(group.groupId)) {
                bindProfileTab(holder, group);
            } else {
                bindAppTab(holder, group);
            }
            bindClickListener(holder, group);
        }
    }

    //点击关注
    public void visitFollowGroup() {
        // Simulates a tap on the follow tab through the same path as a user click, including the
        // listener callback and selection change.
        visitGroup(followGroup);
    }

    private void bindAppHolders() {
        // Indexes appHolders with the positions of groups, so appHolders must be at least as long;
        // updateAppHolderList resizes it before calling here.
        for (int i = 0; i < groups.size(); i++) {
            ChannelGroup3 group = groups.get(i);
            AppViewHolder holder = appHolders.get(i);
            bindTab(holder, group);
        }
    }
    /**
     * Only the first two cached groups become tabs, followed by follow and profile, giving at most
     * four entries. In the layout editor, or when the cache is empty, the two default groups are
     * used instead. ChannelManager is then also told to load and add its own defaults and to
     * notify listeners.
     */
    private void rebuildGroups() {
        if (groups == null) {
            groups = new LinkedList<ChannelGroup3>();
        }

        // The list is cleared in place, so callers holding the public groups reference see the
        // rebuilt contents.
        groups.clear();

        boolean needAddDefault = true;
        // In the layout editor the cache is skipped so the preview always shows the defaults.
        if (!isInEditMode()) {
            final List<ChannelGroup3> allGroups = GlobalDataCache.getInstance().getUserData().getChannels();

            if (allGroups != null && allGroups.size() > 0) {
                // Only the first two cached channels become tabs; a cache of five channels still
                // yields two plus follow and profile.
                groups.add(allGroups.get(0));
                if (allGroups.size() > 1) {
                    groups.add(allGroups.get(1));
                }
                needAddDefault = false;
            }
        }

        // With no cached channels, the local list gets the two default groups and ChannelManager
        // is asked to load, add its own defaults and notify listeners, which can come back into
        // refreshTabs through onGroupListChanged.
        if (needAddDefault) {
            ChannelManager.getInstance().ensureGroupsLoaded(true);
            addDefaultGroups();
            ChannelManager.getInstance().addDefaultGroups();
            ChannelManager.getInstance().notifyGroupListChanged();
        }

        // Follow and profile always end the list, so they sit at the last two indexes that
        // selectTab and the red-dot updaters rely on.
        groups.add(followGroup);
        groups.add(profileGroup);
    }

    /**
     * Builds the same two default groups that addHomeAndVideoTabs shows at construction, but
     * appends them to groups instead of attaching views.
     */
    private void addDefaultGroups() {
        ChannelGroup3 group = new ChannelGroup3();
        group.groupId = "g181";
        group.fromId = "g181";
        group.name = "示例新闻";
        group.image = String.valueOf(R.drawable.tab_home);
        group.iconHighlight = String.valueOf(R.drawable.tab_home_h);
        groups.add(group);

        ChannelGroup3 group1 = new ChannelGroup3();
        group1.groupId = "g184";
        group1.fromId = "g184";
        group1.name = "视频";
        group1.image = String.valueOf(R.drawable.tab_video);
        group1.iconHighlight = String.valueOf(R.drawable.tab_video_h);
        groups.add(group1);
    }

    /**
     * Follow or profile when selectedType says so. Otherwise the primary group if the user data
     * contains it, else whatever ChannelManager returns for a null id. If that is null, the
     * first tab is used.
     */
    private void updateCurrentGroup() {
        if (selectedType == 3) {
            currentGroup = followGroup;
        } else if (selectedType == 2) {
            currentGroup = profileGroup;
        } else {
            String channelId = null;
            // The primary group id is used only when the user data confirms it as a top channel
            // alongside the default id; otherwise getGroup is called with null.
            if(GlobalDataCache.getInstance().getUserData().hasTopChannel(CommonBusinessModule.getInstance().primaryGroupId, CommonBusinessModule.getInstance().defaultGroupId)){
                channelId = CommonBusinessModule.getInstance().primaryGroupId;
            }
            currentGroup = ChannelManager.getInstance().getGroup(channelId);
        }
        // If no group resolves, the first tab is used; with an empty groups list currentGroup
        // stays null and later visits are skipped.
        if (currentGroup == null && groups.size() > 0) {
            currentGroup = groups.get(0);
            if (LogHelper.getLevel() <= Log.VERBOSE) {
                Log.d(TAG, "updateGroups: mCurrentSelectedGroup is null");
            }
        }
        if (currentGroup != null) {
            LogHelper.logError(TAG, "updateCurrentSelectedGroup: " + currentGroup.name);
        }
    }

    /**
     * Reports whether groups is out of step with the cache. Only a mismatch in the first or second
     * group id also posts AppListChangedEvent; size-based changes do not.
     */
    private boolean isAppListChanged() {
        boolean result = false;
        if (groups == null) {
            result = true;
        } else {
            CopyOnWriteArrayList<ChannelGroup3> alls = GlobalDataCache.getInstance().getUserData().getChannels();
            // groups carries two extra tabs, so sizes match when cache size equals groups.size()
            // minus 2. A cache of at least two with four tabs counts as matching: cache 5 with
            // groups 4 passes on to the id checks, cache 1 with groups 4 counts as changed, and
            // the first call (cache 0, groups 0) counts as changed since 0 differs from -2.
            if (alls.size() != groups.size() - 2
                    && !(alls.size() >= 2 && groups.size() >= 4)) {
                result = true;
            } else if (alls.size() > 0 && groups.size() > 0 && alls.get(0) != null && alls.get(0).groupId != null && !alls.get(0).groupId.equals(groups.get(0).groupId)) {
                result = true;
                EventBus.getDefault().post(new AppListChangedEvent());
            } else if (alls.size() > 1 && groups.size() > 1 && alls.get(1) != null && alls.get(1).groupId != null && !alls.get(1).groupId.equals(groups.get(1).groupId)) {
                result = true;
                EventBus.getDefault().post(new AppListChangedEvent());
            } else {
                if (LogHelper.getLevel() <= Log.VERBOSE) {
                    LogHelper.logError(TAG, "isAppListChanged: false");
                }
            }
        }
        return result;
    }

    /**
     * Synchronized so concurrent calls from initData, onGroupListChanged and ensureGroupsLoaded do
     * not interleave list rebuilds on this instance.
     */
    public synchronized void refreshTabs() {
        if (groups == null) {
            groups = new LinkedList<ChannelGroup3>();
        }
        if (appHolders == null) {
            appHolders = new ArrayList<HomeBottomTabViewV2.AppViewHolder>();
        }
        // On a change, the order matters: groups is rebuilt, holders are resized and bound to it,
        // the current group is chosen from the new list, and appTab is refilled with the holder
        // views, replacing the construction-time tabs.
        if (isAppListChanged()) {
            rebuildGroups();
            updateAppHolderList();
            updateCurrentGroup();
            rebuildAppTabViews();
        } else {
            // Without a change, holders are resized only if their count drifted, and
            // checkSelectionChanged may raise pendingSelect when the highlighted tab no longer
            // matches the current group.
            if (groups == null || appHolders == null
                    || groups.size() != appHolders.size()) {
                updateAppHolderList();
            }

            updateCurrentGroup();
            checkSelectionChanged();
        }

        // The visit runs before the flag is cleared, and it is skipped silently when currentGroup
        // is null.
        if (pendingSelect) {
            visitGroup(currentGroup);
            pendingSelect = false;
        }
    }

    private void updateAppHolderList() {
        if (appHolders == null) {
            if (LogHelper.getLevel() <= Log.VERBOSE) {
                Log.d(TAG, "updateAppViewHolderList: mAppViewHolderList is null");
            }
            appHolders = new ArrayList<HomeBottomTabViewV2.AppViewHolder>();
        }
        // Holders are kept by index and trimmed from the end or inflated at the end. With 4 groups
        // and 6 holders, indexes 5 and 4 are removed; with 4 groups and 0 holders, four are
        // inflated. All of them are then rebound, which also retargets their click listeners.
        int n = groups.size();
        int m = appHolders.size();
        if (n <= m) {
            for (int i = m; i > n; i--) {
                appHolders.remove(i - 1);
            }
        } else {
            for (int i = m; i < n; i++) {
                AppViewHolder holder = new AppViewHolder(LayoutInflater.from(getContext()).inflate(appItemLayout, this, false));
                appHolders.add(holder);
            }
        }
        bindAppHolders();
    }

    private void doAppClickEvent(ChannelGroup3 group, boolean recordPosition) {
        if (group != null) {
            // Without a listener the click only clears currentGroup; selectedType and the listener
            // callbacks are left untouched.
            if (clickListener == null) {
                if (LogHelper.getLevel() <= Log.VERBOSE) {
                    Log.d(TAG, "doAppClickEvent: is null");
                }
                currentGroup = null;
            } else {
                // currentGroup is set before the callback, so the listener already sees the new
                // group if it reads this view's state.
                setCurrentGroup(group);
                if ("wellatro_hao".equals(group.groupId)) {
                    selectedType = 3;
                    clickListener.onFollowClick();
                    // The follow red dot is cleared after the callback, and selectTab later hides
                    // the dot on both follow holders.
                    RedDotManager.getInstance().clearFollowRedDot();
                } else if ("profile".equals(group.groupId)) {
                    selectedType = 2;
                    clickListener.onProfileClick();
                } else {
                    selectedType = 0;

                    // The boolean returned by onAppClick is ignored here.
                    clickListener.onAppClick(group, recordPosition);
                }
            }
        }
    }

    /**
     * Returns true for a null or empty channel list in the cache.
     */
    private boolean isDataCacheNull() {
        boolean dataCacheNull = false;
        CopyOnWriteArrayList<ChannelGroup3> alls = GlobalDataCache.getInstance().getUserData().getChannels();
        if (alls == null || alls.size() == 0) {
            dataCacheNull = true;
            if (LogHelper.getLevel() <= Log.VERBOSE) {
                Log.d(TAG, "isDataCacheNull: true");
            }
        } else {
            if (LogHelper.getLevel() <= Log.VERBOSE) {
                Log.d(TAG, "isDataCacheNull: false");
            }
        }
        return dataCacheNull;
    }

    private void bindClickListener(AppViewHolder holder,
                                   ChannelGroup3 group) {
        // Each bind creates a new listener capturing the holder and group, replacing any earlier
        // one on the same item view.
        holder.itemView.setOnClickListener(new AppItemClickListener(this, holder, group));
    }

    private void handleAppClick(AppViewHolder holder,
                                ChannelGroup3 group, boolean recordPosition) {
        // Does nothing for a null group or when DateUtil.isFastClick(500L) reports a fast repeat,
        // so double taps and quick programmatic visits are dropped.
        if (group != null && !DateUtil.isFastClick(500L)) {
            RedDotManager.getInstance().markRead(group);
            // indexOfGroup maps an unknown id to 0, so in that case the dot checked belongs to the
            // first tab. The dot is set GONE and then given a fade-out animation.
            int index = indexOfGroup(group.groupId);
            if (index < appHolders.size()) {
                AppViewHolder remind = appHolders.get(index);
                if (remind.redDot.getVisibility() == View.VISIBLE) {
                    remind.redDot.setVisibility(View.GONE);
                    remind.redDot.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
                }
            }

            // Listener callbacks and selectedType updates happen before the selection visuals
            // change.
            doAppClickEvent(group, recordPosition);

            // Groups of type "groupurl" fire the callback but do not move the highlight, so the
            // previously selected tab stays highlighted.
            if (!"groupurl".equals(group.type)) {
                selectTab(holder, group);
            }
        }
    }

    private void setCurrentGroup(ChannelGroup3 group) {
        this.currentGroup = group;
    }

    private void rebuildAppTabViews() {
        // Swaps appTab's children for the holder views in list order; holders inflated without
        // attaching are added here for the first time.
        appTab.removeAllViews();
        for (AppViewHolder holder : appHolders) {
            appTab.addView(holder.itemView);
        }
    }

    private void checkSelectionChanged() {
        // Finds the first selected holder; if none is selected, pos stays -1 and nothing changes.
        int pos = -1;
        for (int i = 0; i < appHolders.size(); i++) {
            AppViewHolder holder = appHolders.get(i);
            if (holder.selected) {
                pos = i;
                break;
            }
        }
        if (pos <= groups.size() - 1 && pos >= 0) {
            ChannelGroup3 group = groups.get(pos);
            // When the highlighted tab's fromId differs from the current group's, the next visit
            // is scheduled; for example, index 0 selected with fromId g181 while currentGroup has
            // g184 sets pendingSelect.
            if (group != null && currentGroup != null && group.fromId != null && !group.fromId.equals(currentGroup.fromId)) {
                pendingSelect = true;
            }
        }
    }

    public void visitGroup(ChannelGroup3 group) {
        if (group != null) {
            if (LogHelper.getLevel() <= Log.VERBOSE) {
                Log.d(TAG, "visitGroup: " + group.name);
            }
            // recordPosition is always true for visits made through this method.
            onGroupReset(group.groupId, true);
        }
    }

    @Override
    public boolean onGroupReset(String groupId, boolean recordPosition) {
        boolean doit = false;
        // An unknown or null id resolves to index 0, so it selects the first tab; false is
        // returned only when groups is empty.
        int index = indexOfGroup(groupId);
        if (index < groups.size()) {
            ChannelGroup3 group = groups.get(index);
            AppViewHolder holder = getAppHolder(index);
            handleAppClick(holder, group, recordPosition);
            doit = true;
        }
        return doit;
    }

    private void selectTab(AppViewHolder holder, ChannelGroup3 group) {
        if (group != null) {
            // Clears at most one other selected holder first, the first one found whose group id
            // differs.
            clearOtherSelection(group);

            // other is the second-to-last holder and expanded the last, which are the follow and
            // profile entries in appHolders after a rebuild; with 4 holders, other is index 2 and
            // expanded is index 3.
            int appTabCount = appHolders.size();
            AppViewHolder other = null;
            AppViewHolder expanded = null;
            if (appTabCount > 0) {
                appTabCount = appTabCount - 1;
                other = appHolders.get(appTabCount - 1);
                expanded = appHolders.get(appTabCount);
            }

            if ("wellatro_hao".equals(group.groupId)) {
                // showUnselectedTab fades in the highlight icon and colors the label with the
                // primary color, so here it applies the highlighted look to both follow holders.
                showUnselectedTab(followHolder);
                showUnselectedTab(other);
                followHolder.selected = true;
                followHolder.redDot.setVisibility(View.GONE);

                if (other != null) {
                    other.selected = true;
                    other.redDot.setVisibility(View.GONE);
                }

                // Moving to follow from profile restores the normal look on both profile holders
                // and clears their flags.
                if (profileHolder.selected) {
                    showSelectedTab(profileHolder);
                    showSelectedTab(expanded);
                    profileHolder.selected = false;
                    if (expanded != null) {
                        expanded.selected = false;
                    }
                }
                AppPreferences.getInstance().setOldVersionCode(46000);

                // Re-evaluates the follow dot on both holders after it was hidden above.
                updateFollowRedDot();
            } else if ("profile".equals(group.groupId)) {
                // Mirrors the follow branch for profile: both profile holders are highlighted and
                // a selected follow pair is restored.
                showUnselectedTab(profileHolder);
                showUnselectedTab(expanded);
                profileHolder.selected = true;
                if (expanded != null) {
                    expanded.selected = true;
                }

                if (followHolder.selected) {
                    showSelectedTab(followHolder);
                    showSelectedTab(other);
                    followHolder.selected = false;
                    if (other != null) {
                        other.selected = false;
                    }
                }
                updateProfileRedDot();
            } else {
                // For an app tab, any follow or profile selection is reverted on both of its
                // holders before the tapped holder is highlighted.
                if (followHolder.selected) {
                    showSelectedTab(followHolder);
                    showSelectedTab(other);
                    followHolder.selected = false;
                    if (other != null) {
                        other.selected = false;
                    }
                }
                if (profileHolder.selected) {
                    showSelectedTab(profileHolder);
                    showSelectedTab(expanded);
                    profileHolder.selected = false;
                    if (expanded != null) {
                        expanded.selected = false;
                    }
                }

                showUnselectedTab(holder);
                holder.selected = true;
            }

            // currentHolder always refers to an entry in appHolders, mapping followHolder to other
            // and profileHolder to expanded.
            if (followHolder == holder) {
                currentHolder = other;
            } else if (profileHolder == holder) {
                currentHolder = expanded;
            } else {
                currentHolder = holder;
            }
        }
    }

    private void clearOtherSelection(ChannelGroup3 group) {
        if (group != null) {
            // Walks every holder against the group at the same index; only one holder is expected
            // to be selected, so the loop stops after the first reset.
            for (int i = 0; i < getMovableAppCount(); i++) {
                AppViewHolder otherHolder = appHolders.get(i);
                ChannelGroup3 otherGroup = groups.get(i);
                if (otherGroup.groupId != null && !otherGroup.groupId.equals(group.groupId) && otherHolder.selected) {
                    showSelectedTab(otherHolder);
                    otherHolder.selected = false;
                    break;
                }
            }
        }
    }

    private void showSelectedTab(AppViewHolder holder) {
        if (holder != null) {
            // Despite its name, this fades in the normal icon, fades out the highlight and
            // animates the label from the primary color to the normal name color, giving the
            // unselected look. Any running spin on the icon container is stopped first.
            holder.iconContainer.clearAnimation();
            ViewAnimationHelper.fadeIn(holder.icon, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
            ViewAnimationHelper.fadeOut(holder.iconHighlight, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
            // Before Honeycomb the label color is set instantly, because the color animation is
            // only used on newer versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (NightModePrefs.getInstance().isNightMode()) {
                    ViewAnimationHelper.animateTextColor(holder.nameText, 300, false, getResources().getColor(SkinManager.getInstance().getPrimaryColor()), getResources().getColor(R.color.bottom_app_name_nt));
                } else {
                    ViewAnimationHelper.animateTextColor(holder.nameText, 300, false, getResources().getColor(SkinManager.getInstance().getPrimaryColor()), getResources().getColor(R.color.bottom_app_name));
                }
            } else {
                if (NightModePrefs.getInstance().isNightMode()) {
                    holder.nameText.setTextColor(getResources().getColor(R.color.bottom_app_name_nt));
                } else {
                    holder.nameText.setTextColor(getResources().getColor(R.color.bottom_app_name));
                }
            }
            holder.nameText.setAttrFlags(2L, 4L);
        }
    }

    private void showUnselectedTab(AppViewHolder holder) {
        if (holder != null) {
            // Despite its name, this gives the highlighted look: highlight fades in, normal icon
            // fades out and the label animates from the night or day name color to the skin's
            // primary color over 300 ms.
            ViewAnimationHelper.fadeIn(holder.iconHighlight, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
            ViewAnimationHelper.fadeOut(holder.icon, 300, null, ViewAnimationHelper.InterpolatorType.NONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (NightModePrefs.getInstance().isNightMode()) {
                    ViewAnimationHelper.animateTextColor(holder.nameText, 300, false, getResources().getColor(R.color.bottom_app_name_nt), getResources().getColor(SkinManager.getInstance().getPrimaryColor()));
                } else {
                    ViewAnimationHelper.animateTextColor(holder.nameText, 300, false, getResources().getColor(R.color.bottom_app_name), getResources().getColor(SkinManager.getInstance().getPrimaryColor()));
                }
            } else {
                holder.nameText.setTextColor(getResources().getColor(SkinManager.getInstance().getPrimaryColor()));
            }
            holder.nameText.switchAttrFlags(4L, 2L);
        }
    }

    private int getMovableAppCount() {
        return appHolders.size();
    }

    private int indexOfGroup(String groupId) {
        // Matches either groupId or fromId and returns the first hit. A null id or no match yields
        // 0; for example, "g184" in a list of g181, g184, follow, profile yields 1.
        int index = 0;
        if (groupId != null) {
            for (index = 0; index < groups.size(); index++) {
                ChannelGroup3 each = groups.get(index);
                if (each != null && (groupId.equals(each.groupId) || groupId.equals(each.fromId))) {
                    break;
                }
            }
            if (index >= groups.size()) {
                index = 0;
            }
        }
        return index;
    }

    private AppViewHolder getAppHolder(int pos) {
        // Throws IndexOutOfBoundsException from the list when pos is beyond the holder count.
        return appHolders.get(pos);
    }

    @TargetApi(11)
    public void slideIn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Slides the bar up from its own height to 0 over 300 ms. Before Honeycomb the view is
            // only made visible, without checking shown or selectedType.
            if (selectedType != 3 && selectedType != 2) {// 选中关注或我的tab时不显示
                if (!shown) {
                    ObjectAnimator f1 = ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0);
                    f1.setInterpolator(new DecelerateInterpolator(0.8f));
                    f1.setDuration(300);
                    f1.start();
                    shown = true;
                }
            }
        } else {
            setVisibility(VISIBLE);
        }
    }

    @TargetApi(11)
    public void slideOut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (selectedType != 3 && selectedType != 2) {
                if (shown) {
                    // Slides the bar down by its height; shown becomes false right away, not when
                    // the animation ends. It is suppressed on the follow and profile tabs, like
                    // slideIn.
                    ObjectAnimator f1 = ObjectAnimator.ofFloat(this, "translationY", 0, getHeight());
                    f1.setInterpolator(new DecelerateInterpolator(0.8f));
                    f1.setDuration(300);
                    f1.start();
                    shown = false;
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setOnAppClickListener(AppClickListener clickListener) {
        if (LogHelper.getLevel() <= Log.VERBOSE) {
            Log.d(TAG, "setOnAppClickListener: ");
        }
        // Without a listener set, doAppClickEvent ignores clicks apart from clearing currentGroup.
        this.clickListener = clickListener;
    }

    /**
     * Receives the result of tab clicks: onAppClick for channel tabs with the recordPosition flag,
     * and separate callbacks for the follow and profile tabs.
     */
    public static interface AppClickListener {
        public boolean onAppClick(ChannelGroup3 group, boolean recordPosition);

        public void onFollowClick();

        public void onProfileClick();
    }

    /**
     * An inner class, so each holder reads the outer view's appWidth and resources while it is
     * built.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public boolean selected;

        public ChannelGroup3 group;

        public RelativeLayout appItem;
        public FrameLayout iconContainer;
        public YdNetworkImageView icon;
        public YdNetworkImageView iconHighlight;
        public YdTextView nameText;
        public ImageView redDot;
        public TextView updateCount;

        public AppViewHolder(View itemView) {
            super(itemView);

            // Relies on layout params made by inflating with a parent; every tab item gets the
            // same fixed width.
            itemView.getLayoutParams().width = appWidth;
            iconContainer = (FrameLayout) itemView.findViewById(R.id.app_icon_container);
            appItem = (RelativeLayout) itemView.findViewById(R.id.app_item);
            icon = (YdNetworkImageView) itemView.findViewById(R.id.app_icon);
            icon.setBackgroundColor(Color.TRANSPARENT);
            // Keeping images and requests across detach lets holders survive the removeAllViews in
            // rebuildAppTabViews without reloading their icons.
            icon.setDisposeImageOnDetach(false);
            icon.setCancelRequestOnDetach(false);
            // In night mode the normal icon gets the night name color as a tint, but only when the
            // skin's tab style reports visible; otherwise any tint is cleared.
            if (SkinManager.getInstance().getTabStyle().getVisible()) {
                if (NightModePrefs.getInstance().isNightMode()) {
                    icon.setColorFilter(getResources().getColor(R.color.bottom_app_name_nt));
                } else {
                    icon.clearColorFilter();
                }
            } else {
                icon.clearColorFilter();
            }
            nameText = (YdTextView) itemView.findViewById(R.id.app_name);
            // Sets the starting attribute flags for the label; showSelectedTab and
            // showUnselectedTab change them as the selection moves.
            nameText.setAttrFlags(4L, 2L);

            iconHighlight = (YdNetworkImageView) itemView.findViewById(R.id.app_icon_highlight);
            iconHighlight.setBackgroundColor(Color.TRANSPARENT);
            iconHighlight.setDisposeImageOnDetach(false);
            iconHighlight.setCancelRequestOnDetach(false);

            redDot = (ImageView) itemView.findViewById(R.id.redDot);
            updateCount = (TextView) itemView.findViewById(R.id.updateCount);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Re-tints the normal icons of appHolders and followHolder for night or day mode; when the
        // tab style is not visible, existing filters are left unchanged.
        if (SkinManager.getInstance().getTabStyle().getVisible()) {
            if (NightModePrefs.getInstance().isNightMode()) {
                for (int i = 0; i < appHolders.size(); ++i) {
                    appHolders.get(i).icon.setColorFilter(getResources().getColor(R.color.bottom_app_name_nt));
                }
                followHolder.icon.setColorFilter(getResources().getColor(R.color.bottom_app_name_nt));
            } else {
                for (int i = 0; i < appHolders.size(); ++i) {
                    appHolders.get(i).icon.clearColorFilter();
                }
                followHolder.icon.clearColorFilter();
            }
        }

    }

    @Override
    public boolean isAttrStable(long attrBit) {
        return (stateFlags & attrBit) != 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Each event type is checked on its own, so one event runs only the branch for its class,
        // on the main thread.
        if (event != null) {
            if (event instanceof ProfileResetEvent) {
                // A profile reset forgets the current group and schedules a visit, so the next
                // refreshTabs re-resolves and selects a tab.
                pendingSelect = true;
                currentGroup = null;
                refreshProfileTab();
            }
            if (event instanceof ProfileRefreshEvent) {
                refreshProfileTab();
            }
            if (event instanceof NightModeChangedEvent) {
                refreshAllTabs();
            }
            if (event instanceof PullStateEvent) {
                PullStateEvent pullEvent = (PullStateEvent) event;
                boolean newState = pullEvent.getEnabled();

                // Returns from the whole handler when there are no holders to animate.
                if (appHolders == null || appHolders.size() == 0) {
                    return;
                }
                LogHelper.logError(TAG, "in P2RStateEvent");
                AppViewHolder holder = appHolders.get(0);
                ChannelGroup3 group = holder.group;
                ImageView icon = holder.iconHighlight;
                // The spin plays only in refresh mode, when the first tab is the current group by
                // fromId and its highlight is visible; the normal icon is hidden first, and
                // turning the state off stops the spin.
                if (HipuApplication.getInstance().mNeedShowRefresh && currentGroup != null &&
                    TextUtils.equals(group.fromId, currentGroup.fromId) && icon.getVisibility() == View.VISIBLE) {

                    holder.icon.setVisibility(GONE);
                    LogHelper.logError(TAG, "refresh animation");
                    if (newState) {
                        playRefreshAnimation(holder.iconContainer);
                    } else {
                        holder.iconContainer.clearAnimation();
                    }
                }
            }

            if (event instanceof FollowTabUpdateEvent) {
                for (int i = 0; i < appHolders.size(); i++) {
                    AppViewHolder holder = appHolders.get(i);
                    ChannelGroup3 group = holder.group;
                    // A holder without a group ends the handler, so holders after it are not
                    // checked.
                    if (group == null) {
                        return;
                    }
                    if ("wellatro_hao".equals(group.groupId)) {
                        bindFollowTab(holder, group);
                    }
                }
            }
            if (event instanceof PositionEvent) {
                for (int i = 0; i < appHolders.size(); i++) {
                    AppViewHolder holder = appHolders.get(i);
                    ChannelGroup3 group = holder.group;
                    if (group == null) {
                        return;
                    }
                    if ("profile".equals(group.groupId)) {
                        // The event's position value is shown as the profile badge count.
                        int position = ((PositionEvent) event).position;
                        setBadgeCount(holder, position);
                    }
                }
            }


        }
    }

    private void setBadgeCount(AppViewHolder holder, int position) {
        int count = position;
        // Only positive counts change the badge, with the same 99+ cap as bindProfileTab; zero or
        // a negative value leaves the dot and count as they were.
        if (count > 0) {
            holder.redDot.setVisibility(View.GONE);
            holder.updateCount.setVisibility(View.VISIBLE);

            if (count > 99) {
                holder.updateCount.setText("99+");
            } else {
                holder.updateCount.setText(String.valueOf(count));
            }
        }
    }

    private void refreshProfileTab() {
        if (appHolders == null) {
            return;
        }

        int count = appHolders.size();
        for (int i = 0; i < count; i++) {
            AppViewHolder holder = appHolders.get(i);
            ChannelGroup3 group = holder.group;
            // Rebinds only the first holder whose group is the profile group, updating its label
            // and badge.
            if ("profile".equals(group.groupId)) {
                bindProfileTab(holder, group);
                break;
            }
        }
    }

    private void playRefreshAnimation(View view) {
        // Loads a clockwise 360 degree rotation, fixed here at 500 ms with linear timing;
        // fillAfter is false so the view returns to its starting angle. RefreshAnimationListener
        // receives this view and the animated view.
        Animation refreshAnimation = AnimationUtils.loadAnimation(getContext(),
            R.anim.rotate_cw_360);
        refreshAnimation.setFillAfter(false);
        refreshAnimation.setDuration(500);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setAnimationListener(new RefreshAnimationListener(this, view));
        view.startAnimation(refreshAnimation);

    }

    private void refreshAllTabs() {
        int count = appHolders.size();
        for (int i = 0; i < count; i++) {
            AppViewHolder holder = appHolders.get(i);
            ChannelGroup3 group = holder.group;
            if (group == null) {
                // Stops at the first holder with no group, leaving later holders unrefreshed.
                break;
            }
            if (SkinManager.getInstance().getTabStyle().getVisible()) {
                if (NightModePrefs.getInstance().isNightMode()) {
                    holder.icon.setColorFilter(getResources().getColor(R.color.bottom_app_name_nt));
                } else {
                    holder.icon.clearColorFilter();
                }
            } else {
                holder.icon.clearColorFilter();
            }

            // Rebinds with the same dispatch as bindTab but keeps the existing click listeners.
            if ("wellatro_hao".equals(group.groupId)) {
                bindFollowTab(holder, group);
            } else if ("profile".equals(group.groupId)) {
                bindProfileTab(holder, group);
            } else {
                bindAppTab(holder, group);
            }
            // The binders do not set label colors, so selected tabs have their label animation
            // cancelled and the primary color applied directly for the new mode.
            if (holder.selected) {
                if (holder.nameText.getAnimation() != null) {
                    holder.nameText.getAnimation().cancel();
                }
                holder.nameText.setTextColor(getResources().getColor(SkinManager.getInstance().getPrimaryColor()));
            }

        }
    }

    public void unregister() {
        // Undoes both registrations made in initView; an instance that never calls it stays
        // registered with both.
        ChannelManager.getInstance().removeGroupListListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGroupListChanged() {
        if (LogHelper.getLevel() <= Log.VERBOSE) {
            LogHelper.logError(TAG, "onGroupListChanged: ");
        }
        // Runs whenever ChannelManager reports a changed group list, including after rebuildGroups
        // asks it to notify.
        refreshTabs();
    }

    public void updateFollowRedDot() {
        AppViewHolder expanded1 = null;
        int appTabCount1 = appHolders.size();
        if (appTabCount1 > 0) {
            // The second-to-last holder is the follow entry after a rebuild; with 4 holders that
            // is index 2.
            expanded1 = appHolders.get(appTabCount1 - 2);
        }

        if (RedDotManager.getInstance().hasFollowRedDot()) {
            followHolder.redDot.setVisibility(View.VISIBLE);
            if (expanded1 != null) {
                expanded1.redDot.setVisibility(View.VISIBLE);
            }
        } else {
            followHolder.redDot.setVisibility(View.GONE);
            if (expanded1 != null) {
                expanded1.redDot.setVisibility(View.GONE);
            }
        }
    }

    public void updateProfileRedDot() {
        AppViewHolder expanded = null;
        int appTabCount = appHolders.size();
        if (appTabCount > 0) {
            // The last holder is the profile entry. Count, cap and dot priority follow
            // bindProfileTab, applied to both profileHolder and that entry.
            expanded = appHolders.get(appTabCount - 1);
        }

        int count = RedDotManager.getInstance().getProfileUpdateCount();
        if (count > 0) {
            profileHolder.updateCount.setVisibility(View.VISIBLE);
            if (expanded != null) {
                expanded.updateCount.setVisibility(View.VISIBLE);
            }

            if (count > 99) {
                profileHolder.updateCount.setText("99+");
                if (expanded != null) {
                    expanded.updateCount.setText("99+");
                }
            } else {
                profileHolder.updateCount.setText(String.valueOf(count));
                if (expanded != null) {
                    expanded.updateCount.setText(String.valueOf(count));
                }
            }
            profileHolder.redDot.setVisibility(View.GONE);
            if (expanded != null) {
                expanded.redDot.setVisibility(View.GONE);
            }
        } else {
            if (RedDotManager.getInstance().hasProfileRedDot()) {
                profileHolder.redDot.setVisibility(View.VISIBLE);
                if (expanded != null) {
                    expanded.redDot.setVisibility(View.VISIBLE);
                }
                profileHolder.updateCount.setVisibility(View.GONE);
                if (expanded != null) {
                    expanded.updateCount.setVisibility(View.GONE);
                }
            } else {
                profileHolder.redDot.setVisibility(View.GONE);
                if (expanded != null) {
                    expanded.redDot.setVisibility(View.GONE);
                }
                profileHolder.updateCount.setVisibility(View.GONE);
                if (expanded != null) {
                    expanded.updateCount.setVisibility(View.GONE);
                }
            }
        }
    }

    public void ensureGroupsLoaded() {
        List<ChannelGroup3> allGroups = GlobalDataCache.getInstance().getUserData().getChannels();
        // Refreshes when fewer than four tabs exist or the cache is empty; for example, three tabs
        // trigger refreshTabs even when the cache is full.
        if (groups.size() < 4 || allGroups == null || allGroups.size() < 1) {
            refreshTabs();
        }
    }

    public void setShowRefresh(boolean newState) {
        // Only a switch from off to on does anything: the icon is changed before the application
        // flag is set, and passing false never clears the flag.
        if (!HipuApplication.getInstance().mNeedShowRefresh && newState) {
            applyRefreshIcon();
            HipuApplication.getInstance().mNeedShowRefresh = newState;
        }
    }

    private void applyRefreshIcon() {
        if (appHolders == null || appHolders.size() == 0) {
            return;
        }

        AppViewHolder holder = appHolders.get(0);

        final ChannelGroup3 group = holder.group;
        if (group != null) {
            // Overwrites the first group's iconHighlight with iconRefresh. For the home group, the
            // skin's refresh icon is used instead of that field.
            group.iconHighlight = group.iconRefresh;
            final HomeTabConfig style = SkinManager.getInstance().getTabStyle();
            if ("g181".equals(group.fromId)) {
                holder.iconHighlight.setImageResource(style.getRefreshIcon());
                applyIconTint(holder, style);
            } else if (!TextUtils.isEmpty(group.iconHighlight)) {
                if (group.iconHighlight.startsWith("http")) {
                    holder.iconHighlight.setImageUrl(group.iconHighlight, 8, true);
                } else {
                    holder.iconHighlight.setImageResource(Integer.valueOf(group.iconHighlight));
                    applyIconTint(holder, style);
                }
            } else {
                holder.icon.setImageResource(R.drawable.tab_home_h);
            }

            // Reapplies visibility from holder.selected so a selected first tab shows the new
            // refresh highlight at once.
            if (holder.selected) {
                holder.icon.setVisibility(INVISIBLE);
                holder.iconHighlight.setVisibility(VISIBLE);
            } else {
                holder.icon.setVisibility(VISIBLE);
                holder.iconHighlight.setVisibility(INVISIBLE);
            }
        }
    }

    private void applyIconTint(final AppViewHolder holder, final HomeTabConfig style) {
        // Only the highlight icon is affected: it is tinted with the skin's primary color when the
        // tab style reports clickable, and otherwise its filter is cleared.
        if (style.getClickable()) {
            holder.iconHighlight.setColorFilter(ResourceUtil.getColor(SkinManager.getInstance().getPrimaryColor()));
        } else {
            holder.iconHighlight.clearColorFilter();
        }
    }
}
