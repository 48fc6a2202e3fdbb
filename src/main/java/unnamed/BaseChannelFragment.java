/*
 * Hosts a swipeable row of channel pages for one channel group. The pieces are a ViewPager fed by
 * NaviPagerAdapter, a PagerSlidingTabStrip bound to it, a TopInfoBar and a floating video view,
 * all wired up in initViews, which subclasses call with their inflated container. setGroupId
 * chooses the group, its tab highlight colour and the adapter's group. Page-change callbacks then
 * track the chosen channel and report analytics, and handleChannelSwitch posts a delayed tab
 * refresh when that channel's refresh interval is due. The shared Handler carries the fragment's
 * delayed tasks, and onDetach drops them; onResume registers with the event bus and onPause
 * unregisters. Bubble popups are anchored above the host activity's bottom bar, so the host must
 * implement BottomBarHost.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.TopInfoBar;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Base ChannelFragment for navigation-by-swipe.</p>
 */
public abstract class BaseChannelFragment extends ChannelFragment implements TopInfoBar.BgChangeListener, BackPressHandler, GroupChannelEnterManager.ChannelResetHandler, ChannelManager.GroupChangeListener {
    protected ViewPager pager;
    protected PagerSlidingTabStrip tabStrip;
    protected View baseToolbarContainer;
    protected FrameLayout naviContainer;
    protected FrameLayout toolbarContainer;
    protected TopInfoBar topInfoBar;
    protected NaviPagerAdapter adapter;
    protected ChannelGroup3 group;
    protected String pageName;
    protected BottomBarHost bottomBarHost;

    /**
     * Starts true, becomes false in onCreate and true again in onPause. handleChannelSwitch only
     * posts a refresh while this is true or a home refresh is forced.
     */
    boolean paused = true;
    /**
     * Every task posted through this handler is removed in onDetach, so delayed work on it never
     * runs after the fragment detaches.
     */
    protected Handler handler = new Handler();
    /**
     * At most one bubble at a time: while this is non-null, showBubble returns false without
     * showing another, until dismissBubble clears it.
     */
    PopupWindow bubblePopup;
    int retryCount = 3;


    /**
     * Both ids are set by setGroupId and passed to the adapter. They drive the status bar style,
     * the highlight colour, the analytics context and the extras of the edit screen.
     */
    protected String groupId = null;
    protected String groupFromId = null;

    /**
     * Set elsewhere to ask for the tab strip to scroll back to its start. It is consumed, and
     * reset to false, the next time the pager reaches the idle scroll state.
     */
    public boolean pendingScrollReset = false;
    /**
     * One-shot flag: lets handleChannelSwitch refresh a local channel once even when its refresh
     * interval is not yet due, then clears itself.
     */
    protected boolean pendingLocalChannel = false;

    /**
     * Time of the last accepted click in onViewClick, used to drop any click less than a second
     * after it.
     */
    protected long lastClickTime;

    /**
     * Created and posted in onAttach to run 5 s later, and removed again in onDetach.
     */
    private Runnable attachTimeoutTask;
    private boolean policyFlag = true;

    /**
     * True between onAttach and onDetach. showLocationSwitchDialog does nothing while it is false.
     */
    private volatile boolean attached = false;

    private PagerSlidingTabStrip.OnTabClickListener tabClickListener = new ChannelTabClickListener(this);

    protected ViewPager.OnPageChangeListener pageListener = new PageChangeListener();
    /** Told when the channel pager's data changes (see ActionCallback): the strip shows the new channels. */
    NaviPagerAdapter.DataChangeListener dataChangeListener = new NaviPagerAdapter.DataChangeListener() {
        @Override
        public void onDataChanged() {
            if (tabStrip != null) {
                tabStrip.populateTabs();
            }
        }
    };

    /**
     * Static one-shot shared by all instances. When set, the next handleChannelSwitch call with a
     * non-null channel forces a refresh of a system channel in group g181, and that call clears it
     * either way.
     */
    public static boolean forceHomeSwitch = false;

    /**
     * Bound or synced in onResume while audio is playing, fed by enqueueAudio, and unbound in
     * onDetach.
     */
    AudioServiceClient audioClient = new ActivityHost(this);

    /**
     * Returns null before initViews has created pager and adapter, or when the adapter has no
     * channel at the current item.
     */
    public String getCurrentChannelId() {
        if (pager != null && adapter != null) {
            int item = pager.getCurrentItem();
            Channel channel = adapter.getChannel(item);
            if (channel != null) {
                return channel.channelId;
            }
        }

        return null;
    }

    public Channel getCurrentChannel() {
        if (pager != null && adapter != null) {
            int item = pager.getCurrentItem();
            Channel channel = adapter.getChannel(item);
            if (channel != null) {
                return channel;
            }
        }

        return null;
    }

    /**
     * Subclasses return true to get updateBackground's per-scroll-state pager background; with
     * false the pager background is never touched.
     */
    protected boolean usesTransparentBackground() {
        return false;
    }

    @Override
    public final void onGroupChanged(int event, ChannelGroup3 group) {
        if (event == 0 && group != null && acceptsGroup(group)) {
            refreshIfGroupChanged(group);
        }
    }

    public void setGroupId(String groupId, String groupFromId) {
        FileLogger.logInfo("GroupChannelEnterManager", "setGroupId - groupId ： " + groupId + "， groupFromId ：" + groupFromId);
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        // The group is looked up by groupId in the cached user data. A miss leaves group null,
        // which updateHighlightColor covers with a placeholder carrying groupFromId.
        group = GlobalDataCache.getInstance().getUserData().findChannelById(this.groupId);
        if (topInfoBar != null) {
            topInfoBar.setGroup(group);
        }

        updateHighlightColor(group);
        // When this runs before initViews the adapter does not exist yet; initViews later builds
        // it from the stored ids instead.
        if (adapter != null) {
            adapter.updateGroup(this.groupId, this.groupFromId);
        }
        // That subclass runs its ad events only while the group's fromId is g181, compared
        // case-insensitively; any other group stops them.
        if (this instanceof GloryChannelFragment) {
            if ("g181".equalsIgnoreCase(groupFromId)) {
                ((GloryChannelFragment) this).startAdEvents();
            } else {
                ((GloryChannelFragment) this).stopAdEvents();
            }
        }
    }

    /**
     * The secondary, default and g181 groups use the skin's primary colour; any other group uses
     * getTabColor. A result of -1 keeps the current colour. Since Color.WHITE is 0xFFFFFFFF, which
     * is -1, getTabColor's white for an unadded fragment, or a group bgColor of #FFFFFFFF, changes
     * nothing.
     */
    private void updateHighlightColor(ChannelGroup3 g) {
        // With no group, a bare ChannelGroup3 that carries only groupFromId lets the fromId checks
        // below still run.
        if (g == null) {
            g = new ChannelGroup3();
            g.fromId = groupFromId;
        }
        if (tabStrip != null) {
            int tabColor;
            if (ChannelGroup3.SECONDARY_GROUP_CODE.equalsIgnoreCase(g.fromId)
                    || ChannelGroup3.DEFAULT_GROUP_CODE.equalsIgnoreCase(g.fromId)
                    || "g181".equalsIgnoreCase(g.fromId)) {
                tabColor = getResources().getColor(SkinManager.getInstance().getPrimaryColor());
            } else {
                tabColor = getTabColor(g);
            }
            if (tabColor != -1) {
                tabStrip.setHighLightTextColor(tabColor);
            }
        }
    }

    /**
     * Runs on the main thread for app-list changes. When the current group is g181 or g184, it
     * re-dispatches that group from the cache as event 0, the only event onGroupChanged acts on,
     * so group listeners can reload their channels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannelForSpecifiedGroup(AppListChangedEvent event) {

        boolean isInterestGroup = "g181".equalsIgnoreCase(CommonBusinessModule.getInstance().currentGroupId);
        boolean isDefaultGroup = "g184".equalsIgnoreCase(CommonBusinessModule.getInstance().currentGroupId);
        if (isInterestGroup || isDefaultGroup) {
            String curGroupId = CommonBusinessModule.getInstance().currentGroupId;
            if (!TextUtils.isEmpty(curGroupId)) {
                ChannelManager.getInstance().dispatchGroupChanged(0, GlobalDataCache.getInstance().getUserData().findChannelById(curGroupId));
            }
        }
    }

    /**
     * 动画效果
     */
    public interface AnimationCallback {
        /**
         * Called when the flying image is done, or at once on platforms below Honeycomb.
         */
        public void onAnimationEnd();
    }

    /**
     * Flies the image over the window's decor view from (fromX, fromY) to (toX, toY), fading it to
     * half opacity and shrinking it to 40%. AnimationEndRemover is given the decor layout, the
     * image view and the callback for the end of the animation.
     */
    @SuppressLint("NewApi")
    public void animateImage(final String imageUrl, int fromX, int fromY, int toX, int toY,
                             final AnimationCallback callback) {
        // ViewPropertyAnimator needs API 11, so older platforms go straight to the callback
        // without animating.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (callback != null) {
                callback.onAnimationEnd();
            }
            return;
        }

        final FrameLayout decorLayout = (FrameLayout) getActivity().getWindow()
                .getDecorView();
        final YdNetworkImageView imageView = new YdNetworkImageView(getActivity());

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(fromX, fromY, 0, 0);
        imageView.setImageUrl(imageUrl, 3, imageUrl.startsWith("http:"));
        // The margins put the view's top-left corner at the start point; the translation then
        // moves it by the x and y deltas.
        decorLayout.addView(imageView, params);

        // Long moves take twice as long. On a 1920 px screen, a move from y 1500 to y 200 spans
        // 1300 px, and 2600 > 1920 gives 800 ms. A 500 px move gives 1000, which is not more than
        // 1920, so it takes 400 ms.
        int duration = Math.abs(toY - fromY) * 2 > ScreenUtils.getScreenHeight() ? 800 : 400;

        imageView.animate().alpha(0.5f).scaleX(0.4f).scaleY(0.4f).setDuration(duration)
                .translationX(toX - fromX).translationY(toY - fromY)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimationEndRemover(this, callback, decorLayout, imageView)).start();
    }

    /**
     * Both tips are scheduled 2 s out on the shared handler. When the video tip is not due,
     * PopupTips is switched off instead.
     */
    protected void checkPendingTips() {
        if (PopupTips.getInstance().shouldShowFollowingHint()) {
            handler.postDelayed(new FollowRunnable(this), 2000);
        }
        if (PopupTips.getInstance().shouldShowVideoTip()) {
            handler.postDelayed(new ClearFlagRunnable(this), 2000);
        } else {
            PopupTips.getInstance().enabled = false;
        }
    }

    /**
     * Returns true once a bubble is on screen above the host's bottom bar. It returns false when a
     * bubble is already up, the activity is gone or finishing, or the type has no bitmap. It also
     * returns false, with bubblePopup reset to null, when there is no bottom bar or the type has
     * no placement here.
     */
    protected boolean showBubble(BubbleManager.BubbleType type) {
        if (bubblePopup == null) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            ImageView view = new ImageView(activity);
            Bitmap bitmap = BubbleManager.getInstance().getBitmap(type);
            if (bitmap == null) {
                return false;
            }
            view.setImageBitmap(bitmap);
            ViewGroup.LayoutParams mlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setBackgroundColor(Color.alpha(0));
            view.setLayoutParams(mlp);
            int width = view.getDrawable().getIntrinsicWidth();
            int height = view.getDrawable().getIntrinsicHeight();
            // The bitmap is decoded from resources, so its intrinsic size is already scaled to the
            // screen density; the popup takes that size.
            this.bubblePopup = new PopupWindow(view, width, height);
            this.bubblePopup.setOutsideTouchable(false);
            this.bubblePopup.setFocusable(false);

            View bottomBar = null;
            // The host is asked to show its bar first, so the popup is placed against a visible
            // bar. Without a host, or when the host returns no bar view, nothing is shown.
            if (bottomBarHost != null) {
                bottomBarHost.showBottomBar(true);
                bottomBar = bottomBarHost.getBottomBarAsView();
            }

            if (bottomBar == null) {
                this.bubblePopup = null;
                return false;
            }

            ContentValues ctxValue = new ContentValues();

            int[] loc = new int[2];
            bottomBar.getLocationOnScreen(loc);
            // The y position is the bar's top minus the popup height, so the bubble sits just
            // above the bar. For example, a bar top of 1800 px and a 120 px popup give 1680.
            loc[1] = loc[1] - this.bubblePopup.getHeight();

            // On this one brand the status bar height is added back, when the system reports one.
            // With a 72 px status bar, 1680 becomes 1752.
            if ("samsung".equalsIgnoreCase(Build.BRAND)) {
                int statusHeight = getStatusBarHeight();
                if (statusHeight > 0) {
                    loc[1] += statusHeight;
                }
            }
            String bubbleType = null;
            // Each type gets its own gravity and x offset inside naviContainer. Only the types
            // given a report name here are logged further down.
            if (BubbleManager.BubbleType.PressHomeToRefresh == type) {
                bubbleType = "REFRESH_BUBBLE";
                loc[0] = this.bubblePopup.getWidth() / 10 * 0;
                this.bubblePopup.showAtLocation(naviContainer, Gravity.LEFT | Gravity.TOP, loc[0], loc[1]);
            } else if (BubbleManager.BubbleType.InterestsFolderMovedHere == type
                    || BubbleManager.BubbleType.LongPressToManage == type) {
                if (type == BubbleManager.BubbleType.LongPressToManage) {
                    bubbleType = "MANAGEMANT_BUBBLE";
                } else {
                    bubbleType = "CHANNELGROUP_BUBBLE";
                }
                this.bubblePopup.showAtLocation(naviContainer, Gravity.CENTER | Gravity.TOP, 0, loc[1]);
            } else if (BubbleManager.BubbleType.AddMoreApps == type) {
                bubbleType = "GROUPCENTER_BUBBLE";
                loc[0] = this.bubblePopup.getWidth() / (2 + 3) * 0;
                this.bubblePopup.showAtLocation(naviContainer, Gravity.RIGHT | Gravity.TOP, loc[0], loc[1]);
            } else if (BubbleManager.BubbleType.GotoVideoAppTip == type) {
                // Uses the shorter screen side, so the offset is the same in either orientation.
                // On a 1080 x 1920 screen, 1080 / 8 = 135, so x is -135 and the centred bubble
                // shifts left.
                int screenWidth = Math.min(HipuApplication.getInstance().mScreenWidth, HipuApplication.getInstance().mScreenHeight);
                loc[0] = 0 - screenWidth / (2 + 6);
                this.bubblePopup.showAtLocation(naviContainer, Gravity.CENTER | Gravity.TOP, loc[0], loc[1]);
                bubbleType = "VIDEO_BUBBLE";
            } else if (BubbleManager.BubbleType.AppsMovedHere == type
                    || BubbleManager.BubbleType.UserFollowing == type) {
                // Example: a 300 px wide popup is offset 300 / 5 = 60 px right of centre.
                loc[0] = this.bubblePopup.getWidth() / 5 * 1;
                this.bubblePopup.showAtLocation(naviContainer, Gravity.CENTER | Gravity.TOP, loc[0], loc[1]);
            } else {
                this.bubblePopup = null;
                return false;
            }

            // Only types with a report name are sent. AppsMovedHere and UserFollowing bubbles show
            // without a report.
            if (!TextUtils.isEmpty(bubbleType)) {
                ctxValue.put("bubbles_type", bubbleType);
                new ActionReporter.ActionBuilder(ActionMethod.POP_BUBBLES)
                        .setPage(17)
                        .putAllContext(ctxValue)
                        .send();
            }

            // Posted 5 s out on the shared handler, so it is dropped if the fragment detaches
            // first.
            handler.postDelayed(new PostLoadRunnable(this), 5000);
            return true;
        }
        return false;
    }

    /**
     * Dismisses only while the activity is alive and not finishing. The finally block nulls
     * bubblePopup on every path, including the early return and exceptions, so showBubble can
     * build a new bubble afterwards.
     */
    public void dismissBubble() {
        try {
            if (bubblePopup != null) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                bubblePopup.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            bubblePopup = null;
        }
    }


    /**
     * The video tip is marked shown only when it was due and showBubble actually put the bubble on
     * screen.
     */
    void showVideoTipIfNeeded() {
        if (PopupTips.getInstance().shouldShowVideoTip()
                && showBubble(BubbleManager.BubbleType.GotoVideoAppTip)) {
            PopupTips.getInstance().markVideoTipShown(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass except SearchResultFragment sets the search entry to the navibar source.
        if (!(this instanceof SearchResultFragment)) {
            SearchActionTracker.getInstance().setCurSearchEntry("channel_navibar");
        }
        // The toolbar container and tab strip are registered with the playback controller before
        // the fragment is attached to it.
        VideoPlaybackController.getInstance().addFragmentView(this, baseToolbarContainer);
        VideoPlaybackController.getInstance().addFragmentView(this, tabStrip);
        applyStatusBar(NightModePrefs.getInstance().isNightMode());
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
        VideoPlaybackController.getInstance().attachToFragment(this);

        ChannelManager.getInstance().ensureGroupsLoaded(false);
        // The top bar shows the group for the current channel id, falling back to group g181. When
        // neither is in the cache, GroupInfoLoader is posted a second later.
        ChannelGroup3 target = GlobalDataCache.getInstance().getUserData().findChannelById(
                CommonBusinessModule.getInstance().currentChannelId);
        if (target == null) {
            target = GlobalDataCache.getInstance().getUserData().findChannelById("g181");
            if (target == null) {
                handler.postDelayed(new GroupInfoLoader(this), 1000);
            }
        }
        if (topInfoBar != null) {
            topInfoBar.applyTextSize();
            topInfoBar.setGroup(target);
        }
        if (GuideTipState.getInstance().shouldShowTip("tip_recommend_friends")) {
            showRecommendFriendsDialog();
            GuideTipState.getInstance().touchLastOptTime("tip_recommend_friends");
        }

        // Only in the home activity: resets the channel picked through GroupChannelEnterManager,
        // then stores the group and the current channel as its state.
        if (getActivity() instanceof NavibarHomeActivity) {
            GroupChannelEnterManager.getInstance().resetChannel();
            GroupChannelEnterManager.getInstance().saveCurrentState(groupFromId, getCurrentChannelId());
        }

        if (!TextUtils.equals(CommonBusinessModule.getInstance().currentGroupId, "g181")) {
            HipuApplication.getInstance().isInYidianhaoChannel = false;
        }

        // Example: 8 pages while the filtered list for the current channel id has 10 entries calls
        // adapter.refreshChannels. Equal or more pages leave the adapter alone.
        if (!TextUtils.isEmpty(CommonBusinessModule.getInstance().currentChannelId)) {
            List<Channel> filterChannels = ChannelManager.getInstance().getFilteredChannels(
                    CommonBusinessModule.getInstance().currentChannelId);
            if (filterChannels != null && adapter.getCount() < filterChannels.size()) {
                adapter.refreshChannels();
            }
        }
        handler.postDelayed(new ChannelRefresher(this), 1000);

        checkPendingTips();
        // For a channel flagged as new, clearing the mark on the visible page also repopulates the
        // strip.
        clearNewChannelMark(getCurrentPosition());
        // EventBus throws on a second registration of the same subscriber, so the check stops
        // repeated resumes from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Audio is only touched while the service reports playback. A bound client re-registers
        // and syncs; an unbound one binds first.
        if (audioClient != null && AudioPlayerService.isPlayAudio()) {
            if (audioClient.isServiceBound()) {
                audioClient.registerAndSync();
            } else {
                audioClient.bindService();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        VideoPlaybackController.getInstance().detachFromFragment(this);
        paused = true;
    }

    /**
     * Updated from pull-state events and read through isToolbarVisible.
     */
    private boolean toolbarVisible = false;

    /**
     * VideoTipCheckEvent repeats checkPendingTips' video-tip step with a different runnable. For
     * PullStateEvent, the flag goes false only when the pull is RESET and not enabled; any other
     * state sets it true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event != null) {
            if (event instanceof VideoTipCheckEvent) {
                if (PopupTips.getInstance().shouldShowVideoTip()) {
                    handler.postDelayed(new ResetFlagRunnable(this), 2000);
                } else {
                    PopupTips.getInstance().enabled = false;
                }
            } else if (event instanceof PullStateEvent) {
                if (((PullStateEvent) event).getState() == PullToRefreshBase.State.RESET && !((PullStateEvent) event).getEnabled()) {
                    toolbarVisible = false;
                } else {
                    toolbarVisible = true;
                }
            }
        }
    }


    public void setPageName(String name) {
        this.pageName = name;
    }

    /**
     * Key under which pageListener is added to the tab strip in initViews.
     */
    protected abstract String getFragmentTag();

    /**
     * Returns 0 before initViews has created pager and adapter.
     */
    public int getCurrentPosition() {
        return (pager != null && adapter != null) ? pager.getCurrentItem() : 0;
    }

    /**
     * Only the feed page under the current item is told; other pages keep their state.
     */
    public void setCurrentFragmentVisible(boolean visible) {
        if (pager != null && adapter != null) {
            int pos = pager.getCurrentItem();
            ListControlCallback feedFrag = adapter.getFeedFragment(pos);
            if (null != feedFrag) {
                feedFrag.setVisibleState(visible);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears paused at creation. In the home activity this fragment becomes
        // GroupChannelEnterManager's channel-reset handler.
        paused = false;
        if (getActivity() instanceof NavibarHomeActivity) {
            // handle group reset
            GroupChannelEnterManager.getInstance().setChannelResetHandler(this);
        }
    }

    /**
     * Must be implemented by the hosting activity: onAttach casts the context to it, and
     * showBubble anchors bubbles to its bar.
     */
    public interface BottomBarHost {
        public void showBottomBar(boolean useAnimation);

        public View getBottomBarAsView();
    }

    /**
     * Subclasses call this with their inflated container. Until it runs, the pager methods return
     * defaults or do nothing. It finds the views by id, builds the adapter from groupId and
     * groupFromId, and wires up the strip, top bar and floating video view. It then registers the
     * normal and VR video presenters with the playback controller.
     */
    protected void initViews(FrameLayout v, TopInfoBar.Config policy) {
        if (policy != null) {
            // A null config keeps policyFlag at its default of true.
            policyFlag = policy.isEnabled();
        }
        naviContainer = v;
        // pager，SlidingTabStrip
        pager = (ViewPager) naviContainer.findViewById(R.id.navi_pager);
        tabStrip = (PagerSlidingTabStrip) naviContainer.findViewById(R.id.navi_tabs);
        tabStrip.setOnTabClickListener(tabClickListener);
        tabStrip.addPageListener(getFragmentTag(), pageListener);

        adapter = new NaviPagerAdapter(getChildFragmentManager(), getActivity(), this, groupId,
                groupFromId, isSingleChannelMode());
        pager.setAdapter(adapter);
        tabStrip.setViewPager(pager);
        // Data changes are handled through ActionCallback and page selection through
        // HomeTabCallback, rather than through the dataChangeListener field.
        adapter.setOnDataChangeListener(new ActionCallback(this));
        adapter.setOnSelectListener(new HomeTabCallback(this));

        toolbarContainer = (FrameLayout) naviContainer.findViewById(com.wellatro.ad.R.id.toolbar_container);
        baseToolbarContainer = naviContainer.findViewById(com.wellatro.ad.R.id.base_toolbar_container);
        topInfoBar = (TopInfoBar) naviContainer.findViewById(R.id.top_search_bar);
        topInfoBar.setConfig(policy);
        topInfoBar.setGroupTopbarBgChangeListener(this);
        // The floating video view follows page changes through its own strip listener and its
        // attachment to the pager.
        FloatView floatView = (FloatView) v.findViewById(R.id.float_video_view);
        int pageEnumId = 0;
        if (tabStrip != null) {
            tabStrip.addPageListener(FloatView.TAG, floatView.getOnPageChangeListener());
        }
        floatView.attachViewPager(pager);
        // The page enum id tags the video reports. It stays 0 when the host is not a
        // HipuBaseAppCompatActivity.
        if (getActivity() instanceof HipuBaseAppCompatActivity) {
            pageEnumId = ((HipuBaseAppCompatActivity) getActivity()).getPageEnumId();
        }
        VideoPlaybackController.getInstance().attachToFragment(this,
                floatView,
                VideoFactory.create(VideoFactory.VideoType.NORMAL_VIDEO,
                        VideoPlaybackReporterFactory.createFactory(pageEnumId),
                        ChannelHelper.newFlowListener()),
                VideoFactory.create(VideoFactory.VideoType.VR_VIDEO,
                        VideoPlaybackReporterFactory.createFactory(pageEnumId),
                        ChannelHelper.newFlowListener()));
        // Both presenters get the activity listeners. Only the normal presenter gets the player
        // listener and, through bindVideoListener, the related-news listener.
        NetworkMonitor player = VideoPlaybackController.getInstance().getPresenter(VideoFactory.VideoType.NORMAL_VIDEO);
        ChannelHelper.registerListeners(getActivity(), player);
        ChannelHelper.registerListeners(getActivity(), VideoPlaybackController.getInstance().getPresenter(VideoFactory.VideoType.VR_VIDEO));
        ChannelHelper.registerPlayerListener(getActivity(), player);
        bindVideoListener();
        // Runs last, after the strip exists. group may still be null here if setGroupId has not
        // run or found nothing.
        updateHighlightColor(group);
    }

    /**
     * Passed to the adapter at creation; subclasses override it to return true.
     */
    protected boolean isSingleChannelMode() {
        return false;
    }

    /**
     * Overridable hook. The default adds a RelatedNewsListener to the normal-video presenter.
     */
    protected void bindVideoListener() {
        final NetworkMonitor player = VideoPlaybackController.getInstance().getPresenter(VideoFactory.VideoType.NORMAL_VIDEO);
        player.addItemListener(new RelatedNewsListener(this, player));
    }

    /**
     * Builds related videos from the recommend_video array. Non-object entries and items
     * DocumentParser rejects are skipped, each kept item gets the current document's id as
     * parentId, and a missing array gives an empty list. For example, three entries of which one
     * is a string and one fails to parse give a list of one.
     */
    ArrayList<NewsItem2> parseRecommendVideos(JSONObject item, NewsItem2 current) {
        ArrayList<NewsItem2> result = new ArrayList<NewsItem2>();
        JSONArray jsonArr = item.optJSONArray("recommend_video");
        if (jsonArr != null) {
            JSONObject jsonRelated;
            for (int i = 0; i < jsonArr.length(); i++) {
                jsonRelated = jsonArr.optJSONObject(i);
                if (jsonRelated != null) {
                    NewsItem2 relatedItem = DocumentParser.parse(jsonRelated);
                    if (relatedItem != null) {
                        ((VideoCard2) relatedItem).parentId = current.docId;
                        result.add(relatedItem);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    /**
     * The home-page flag is true only for a system channel while the current group is g181. Every
     * other case, including a null channel, clears it.
     */
    private void updateHomeFlag(Channel channel) {
        if (channel != null && Channel.isSystemChannel(channel)
                && "g181".equalsIgnoreCase(CommonBusinessModule.getInstance().currentGroupId)) {
            HipuApplication.getInstance().isHomePageAndDefaultChannel = true;
        } else {
            HipuApplication.getInstance().isHomePageAndDefaultChannel = false;
        }
    }

    /**
     * Only for subclasses that use transparent backgrounds. Idle clears the pager to transparent,
     * settling paints the panel colour for day or night mode, and dragging keeps whatever was last
     * set.
     */
    private void updateBackground(int bgState) {
        if (!usesTransparentBackground() || pager == null) {
            return;
        }

        if (bgState == ViewPager.SCROLL_STATE_IDLE) {
            pager.setBackgroundColor(Color.TRANSPARENT);
        } else if (bgState == ViewPager.SCROLL_STATE_SETTLING) {
            if (NightModePrefs.getInstance().isNightMode()) {
                pager.setBackgroundResource(R.color.panel_bg_nt);
            } else {
                pager.setBackgroundResource(R.color.panel_bg);
            }
        }
    }

    /**
     * Forwards to the current page's feed fragment and logs the position; does nothing before
     * initViews.
     */
    public void startRecording() {
        if (pager != null && adapter != null) {
            int pos = pager.getCurrentItem();
            ListControlCallback feedFrag = adapter.getFeedFragment(pos);
            if (feedFrag != null) {
                LogHelper.logError(getFragmentTag(), "startToRecord " + pos);
                feedFrag.startRecording();
            }
        }
    }

    public void enqueueAudio(final PlayEntry entry) {
        if (audioClient != null) {
            audioClient.enqueue(entry);
        }
    }

    /**
     * Filter for onGroupChanged: group events for which this returns false are ignored.
     */
    public abstract boolean acceptsGroup(ChannelGroup3 g);

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // A host that is not a BottomBarHost gets a ClassCastException with this message, and
        // attached stays false.
        try {
            // whoever hosts this fragment must provide this implementation
            bottomBarHost = (BottomBarHost) activity;
            attached = true;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }

        // attachTimeoutTask runs 5 s after attaching unless onDetach removes it first.
        attachTimeoutTask = new DismissRunnable(this);
        ThreadUtils.postToMainDelayedForContext(getContext(), attachTimeoutTask, 5000);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ThreadUtils.removeFromMain(attachTimeoutTask);
        bottomBarHost = null;
        attached = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (audioClient != null) {
            audioClient.unbind();
        }
    }

    @NBSInstrumented
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        final BaseChannelFragment fragment = BaseChannelFragment.this;
        /**
         * Page the user is moving toward, set in onPageScrolled and read for the DRAGGING and
         * SETTLING states.
         */
        private int pendingPosition;

        protected PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the pair on screen. When it is below the current item
            // the move is to the left and the target is position; otherwise the target is the page
            // to its right. Example: with current item 3, position 2 gives 2 and position 3 gives
            // 4.
            int targetPosition;
            if (position < getCurrentPosition()) {
                targetPosition = position;
            } else {
                targetPosition = position + 1;
            }
            pendingPosition = targetPosition;
            if (targetPosition < adapter.getCount() && targetPosition >= 0) {
                Channel channel = adapter.getChannel(position);
                updateHomeFlag(channel);
            }

        }

        @Override
        public void onPageSelected(int position) {
            // The trace engine's enter call and the exit call at the end bracket the whole method.
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            ListControlCallback feedFrag = adapter.getFeedFragment(position);
            if (feedFrag instanceof Fragment) {
                SearchActionTracker.getInstance().addEventId((Fragment) feedFrag);
            }
            if (!(BaseChannelFragment.this instanceof SearchResultFragment)) {
                SearchActionTracker.getInstance().setCurSearchEntry("channel_navibar");
            }
            // Page 0 never gets onPageEntered.
            if (feedFrag != null && position > 0) {
                feedFrag.onPageEntered();
            }

            // Posted 3 s out on the shared handler, so it is dropped if the fragment detaches
            // first.
            handler.postDelayed(new DelayedChannelRefreshRunnable(this, position), 3000);

            Channel channel = adapter.getChannel(position);

            updateHomeFlag(channel);
            Channel currChannel = channel;
            ContentValues ctxValue = new ContentValues();
            if (channel != null) {
                // Only in the home activity: stores the group and the channel's fromId for later
                // resets.
                if (getActivity() instanceof NavibarHomeActivity) {
                    GroupChannelEnterManager.getInstance().saveCurrentState(groupFromId, channel.fromId);
                }
                PopupTips.getInstance().incrementResumeCount();
                if ("电台".equalsIgnoreCase(currChannel.name)) {
                    StatisticsReporter.reportHomePage();
                    AnalyticsHelper.trackEventWithSource(null, "enterChannel", "diantai");
                }
                // The flag is set for channels that pass the 994 check and cleared for every other
                // channel, so leaving such a channel resets it.
                if (Channel.isChannel994(currChannel)) {
                    HipuApplication.getInstance().isInYidianhaoChannel = true;
                    AnalyticsHelper.trackEventWithSource(null, "enterChannel", "yidianhao");
                } else {
                    HipuApplication.getInstance().isInYidianhaoChannel = false;
                }
                // Channels g0 and g1 report an empty-group switch. Picture channels whose name
                // equals the beauty string report that channel instead.
                if ("g0".equals(currChannel.channelId) || "g1".equals(currChannel.channelId)) {
                    AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "switchToEmptyGroup");
                } else if (channel != null && "picture".equals(channel.type)) {
                    String beautyChannelName = getString(R.string.beauty);
                    if (!TextUtils.isEmpty(beautyChannelName) && beautyChannelName.equals(channel.name)) {
                        new ActionReporter.ActionBuilder(ActionMethod.A_switchToBeautyChannel).send();
                        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "switchToBeautyChannel");
                    }
                } else if (position != 0) {
                    Activity activity = getActivity();
                    boolean canShow = activity != null && !activity.isFinishing();
                    if (canShow && !activity.hasWindowFocus()) {
                        canShow = false;
                    }
                    if (canShow && PopupTips.getInstance().isDisabled()) {

                    }
                }

                if (channel != null) {
                    // Local channels shown in a NewsListFragment get a location listener bound to
                    // that channel.
                    if ("local".equalsIgnoreCase(channel.type)) {
                        final Channel currentChannel = channel;
                        if (feedFrag instanceof NewsListFragment) {
                            ((NewsListFragment) feedFrag).setLocationListener(new ChannelListListener(this, currentChannel));
                        }
                    }

                    ctxValue.put("from_id", channel.fromId);
                    ctxValue.put("type", channel.getType());
                }
            }
            // The group ids go into the context even when channel is null.
            ctxValue.put("groupId", groupId);
            ctxValue.put("groupFromId", groupFromId);

            if (ctxValue.size() > 0) {
                AnalyticsHelper.trackEvent(getActivity(),
                        "navi_switch_channel");
            } else {
                AnalyticsHelper.trackEvent(getActivity(),
                        "navi_switch_channel");
            }

            clearNewChannelMark(position);

            // handleChannelSwitch may post a refresh. The first-flag event and the search hint
            // follow for every selection.
            handleChannelSwitch(channel);
            EventBus.getDefault().post(FlagEvent.create().setFirstFlag(true));
            if (topInfoBar != null) {
                topInfoBar.setCurrentHintString(getContext().getString(R.string.search_hint));
                if (channel != null) {
                    topInfoBar.setChannel(channel.channelId);
                }
            }
            // Posts AdShownEvent only when all four hold: the add-group tip is due, the group is
            // g181, floating ads may show, and this channel and group have not shown one today.
            if (PopupTips.getInstance().isAddGroupTipDue()
                    && "g181".equals(CommonBusinessModule.getInstance().currentGroupId)
                    && AdImpressionGate.getInstance().canShowFloating() && !AdImpressionGate.getInstance().isChannelShownToday(getCurrentChannelId(), groupId)) {
                EventBus.getDefault().post(new AdShownEvent());
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // At idle, the current page gets IDLE and the pages two away get -1; the pages
            // directly next to it are left unchanged. A pending strip reset is applied here and
            // cleared.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (pager != null && adapter != null) {
                    int currentPosition = pager.getCurrentItem();
                    ListControlCallback feedFrag = adapter.getFeedFragment(currentPosition);
                    if (feedFrag != null) {
                        feedFrag.setScrollState(ViewPager.SCROLL_STATE_IDLE);
                    }
                    feedFrag = adapter.getFeedFragment(currentPosition + 2);
                    if (feedFrag != null) {
                        feedFrag.setScrollState(-1);
                    }
                    feedFrag = adapter.getFeedFragment(currentPosition - 2);
                    if (feedFrag != null) {
                        feedFrag.setScrollState(-1);
                    }

                    if (pendingScrollReset) {
                        tabStrip.scrollTo(0, 0);
                        pendingScrollReset = false;
                    }
                }
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // While dragging, the target page gets the IDLE value; while settling, it gets the
                // DRAGGING value. pendingPosition may be out of range, and then the adapter lookup
                // decides.
                if (adapter != null) {
                    ListControlCallback targetFrag = adapter.getFeedFragment(pendingPosition);
                    if (targetFrag != null) {
                        targetFrag.setScrollState(ViewPager.SCROLL_STATE_IDLE);
                    }
                }
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                if (adapter != null) {
                    ListControlCallback targetFrag = adapter.getFeedFragment(pendingPosition);
                    if (targetFrag != null) {
                        targetFrag.setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                    }
                }
            }
            // Runs for every state, after the feed pages have been updated.
            updateBackground(state);
        }
    }

    /**
     * Uses adapter unchecked, so it needs initViews to have run. The new mark is removed when the
     * channel's page is shown, and the strip is repopulated to redraw the tab.
     */
    protected void clearNewChannelMark(int position) {
        Channel channel = adapter.getChannel(position);
        if (channel != null && HipuApplication.getInstance().isChannelNew(channel.channelId)) {
            HipuApplication.getInstance().removeNewChannel(channel.channelId);
            if (tabStrip != null) {
                tabStrip.populateTabs();
            }
        }
    }

    /**
     * Decides whether the chosen channel gets a delayed tab refresh. System channels use the
     * POPULAR_NEWS interval, and fixed channels the HOT_NEWS interval. Other channels need an id
     * and a cached copy, and are then judged per channel. Every refresh goes through
     * postChannelSwitch, and nothing happens unless paused is true or the home refresh is forced.
     */
    protected void handleChannelSwitch(Channel channel) {
        if (channel != null) {
            boolean forceHomeChannelRefresh = false;
            if (forceHomeSwitch && Channel.isSystemChannel(channel) && "g181".equalsIgnoreCase(CommonBusinessModule.getInstance().currentGroupId)) {
                forceHomeChannelRefresh = true;
            }
            // The static flag is consumed on every call with a channel, whether or not it applied.
            forceHomeSwitch = false;
            if (paused || forceHomeChannelRefresh) {
                if (Channel.isSystemChannel(channel)) {
                    if (RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.POPULAR_NEWS, false) || forceHomeChannelRefresh) {
                        postChannelSwitch(channel);
                    }
                } else {
                    if (Channel.isFixedChannel(channel)) {
                        if (RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.HOT_NEWS, false)) {
                            postChannelSwitch(channel);
                        }
                    } else {
                        // Non-fixed channels without an id, or without a cached copy, are never
                        // refreshed here.
                        if (TextUtils.isEmpty(channel.channelId)) {
                            return;
                        }
                        Channel cachedChannel = ChannelManager.getInstance().getChannelFromCache(channel.channelId);

                        if (cachedChannel != null) {
                            // For local channels, a name that is the same as the cached one, or
                            // empty, refreshes when due, or once through pendingLocalChannel. A
                            // name that differs from the cached one always refreshes.
                            if (TextUtils.equals(channel.type, "local")) {
                                if (TextUtils.isEmpty(channel.name) || TextUtils.equals(channel.name, cachedChannel.name)) {
                                    if (RefreshThrottle.isChannelRefreshDue(cachedChannel.channelId, false)) {
                                        postChannelSwitch(channel);
                                    } else {
                                        if (pendingLocalChannel) {
                                            postChannelSwitch(channel);
                                            pendingLocalChannel = false;
                                        }
                                    }
                                } else {
                                    postChannelSwitch(channel);
                                }
                            } else {
                                // Other channels skip the 992 special case. They refresh when due,
                                // or always when they are a url_channel whose fromId is not -994.
                                if (!Channel.isSpecialChannel992(cachedChannel)) {

                                    if (RefreshThrottle.isChannelRefreshDue(cachedChannel.channelId, false) || ("url_channel".equals(channel.type) && !"-994".equals(channel.fromId))) {
                                        postChannelSwitch(channel);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /** Runs a second after resuming and a while after a page is chosen: the channel on display
     * refreshes when it is due. */
    void refreshChannels() {
        handleChannelSwitch(getCurrentChannel());
    }

    /** The channel page on display reloads its list. */
    void refreshPage(boolean needScrollToTop) {
        if (pager != null && adapter != null) {
            ChannelFragment feedFrag = adapter.getFeedFragment(pager.getCurrentItem());
            if (feedFrag != null) {
                feedFrag.onRefresh(needScrollToTop);
            }
        }
    }

    /**
     * Each refresh request becomes a SelectTabRunnable posted 200 ms out on the shared handler, so
     * it is dropped on detach.
     */
    private void postChannelSwitch(Channel channel) {
        handler.postDelayed(new SelectTabRunnable(this, channel), 200);
    }


    /**
     * Compares the group's fromId with channelName case-sensitively, and does nothing before the
     * adapter exists.
     */
    private void refreshIfGroupChanged(ChannelGroup3 g) {
        if (TextUtils.equals(g.fromId, this.channelName) && adapter != null) {
            adapter.refreshChannels();
        }
    }

    @Override
    public void onBackgroundChanged(Drawable bgDrawable) {
        toolbarContainer.setBackgroundDrawable(bgDrawable);
        if (StatusBarUtil.isDarkModeSupported() && isVisible()) {
            applyStatusBar(NightModePrefs.getInstance().isNightMode());
        }
    }

    @Override
    protected boolean isStatusBarDark() {
        return ChannelGroup3.SECONDARY_GROUP_CODE.equalsIgnoreCase(groupFromId)
                || ChannelGroup3.DEFAULT_GROUP_CODE.equalsIgnoreCase(groupFromId);
    }

    @Override
    protected void applyStatusBar(boolean nightMode) {
        if (ChannelGroup3.PRIMARY_GROUP_CODE.equalsIgnoreCase(groupFromId)) {
            StatusBarUtil.clearLightStatusBar(getActivity());
        } else {
            super.applyStatusBar(nightMode);
        }
    }

    // Dialog section
    final synchronized void showLocationSwitchDialog(final String cityName, final String cityPath, final String channelName,
                                        final String channelId) {
        // Acts only while attached, and only when channelId still names the channel on display
        // (case-insensitively), so a late callback for a page the user has left is ignored.
        if (!attached || getCurrentChannelId() == null || !getCurrentChannelId().equalsIgnoreCase(channelId)) {
            return;
        }
        // A temporary local channel named after the city is built only to ask whether that city is
        // already subscribed.
        Channel channel = new Channel();
        channel.name = cityName;
        channel.type = "local";
        if (!ChannelManager.getInstance().isChannelSubscribed(channel) && isLocationSwitchDue()) {
            Resources resources = HipuApplication.getInstanceApplication().getResources();
            new LocationSwitchSimpleDialog.Builder().setButtonTexts(resources
                    .getString(R.string.new_location_tip_line1), getString(R.string.new_location_tip_line2, cityName))
                    .setMessage1(resources
                            .getString(R.string.no))
                    .setMessage2(resources
                            .getString(R.string.yes))
                    .setCallback(new LocationSwitchListener(this, channelName, channelId, cityName, cityPath))
                    .build(getActivity())
                    .show();

            // Stamping the time here is what isLocationSwitchDue measures the next dialog against.
            HipuApplication.getInstance().mLastLocationSwitchedTime = System.currentTimeMillis();
            new ActionReporter.ActionBuilder(ActionMethod.A_locationSwitchDialog).send();
            AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "locationSwitchDialog");
        }
    }

    /**
     * Due when the stored time is below 100 ms, or more than 1,800,000 ms (30 minutes) ago.
     * Example: a dialog shown 20 minutes ago blocks the next one for another 10 minutes.
     */
    private boolean isLocationSwitchDue() {
        return HipuApplication.getInstance().mLastLocationSwitchedTime < 100 ||
                (System.currentTimeMillis() - HipuApplication.getInstance().mLastLocationSwitchedTime > 1800000);
    }

    /**
     * isPath chooses between a request by city id with the channel name and a request by city name
     * alone. Either way, the result goes to CityResetCallback.
     */
    final void resetChannelCity(boolean isPath, String cityPath, final String cityName, final String channelName, String cityId) {
        CityRequest cityRequest = new CityRequest(new CityResetCallback(this, isPath, cityName, channelName, cityId));
        if (isPath) {
            cityRequest.requestCityWithId(cityName, channelName, cityId, true);
        } else {
            cityRequest.requestCityByName(cityName);
        }
        cityRequest.execute();
    }

    // Dialog section ends

    private void showRecommendFriendsDialog() {
        new ActionReporter.ActionBuilder(ActionMethod.A_recommend_friend_dialog_pop_up)
                .send();
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(),
                "recommend_friend_dialog_pop_up");
        new SimpleDialog.SimpleDialogBuilder()
                .setMessage(getString(R.string.recommend_friend_message))
                .setLeftText(getString(R.string.recommend_cancel))
                .setRightText(getString(R.string.recommend_confirm)).setListener(new RecommendDialogListener(this))
                .build(getActivity()).show();
    }

    /**
     * Returns white when the fragment is not added. Otherwise the primary group gets highlight
     * yellow, and a group with a bgColor gets that parsed colour, for example #FF8800. Everything
     * else, including a bgColor that fails to parse, gets the default navi tab colour.
     */
    protected int getTabColor(ChannelGroup3 g) {
        if (!isAdded()) {
            return Color.WHITE;
        }
        int tabHighlightColor = getResources().getColor(R.color.navi_tab_color_h);
        if (g != null) {
            if (ChannelGroup3.PRIMARY_GROUP_CODE.equalsIgnoreCase(g.fromId)) {
                tabHighlightColor = getResources().getColor(R.color.highlight_yellow);
            } else if (!TextUtils.isEmpty(g.bgColor)) {
                try {
                    tabHighlightColor = Color.parseColor(g.bgColor);
                } catch (IllegalArgumentException ex) {
                    return tabHighlightColor;
                }
            }
        }
        return tabHighlightColor;
    }

    /**
     * Opens the channel edit screen for the current channel. Clicks are debounced: a click at 5000
     * ms followed by one at 5600 ms is dropped, because 600 < 1000. The update and edit-button
     * flags are marked processed before opening.
     */
    protected void onViewClick(View v) {
        if (isAdded()) {
            long currClickTime = System.currentTimeMillis();
            if ((currClickTime - lastClickTime) < 1000) {
                return;
            }
            lastClickTime = currClickTime;
            if (HipuApplication.getInstance().mbHasNewUpdatedChannelFlag) {
                HipuApplication.getInstance().mbHasNewUpdatedChannelFlagProcessed = true;
            }
            if (HipuApplication.getInstance().mChannelEditBtnNeedFlag) {
                HipuApplication.getInstance().mChannelEditBtnNeedFlagProcessed = true;
            }
            Intent intent = new Intent(getActivity(), GroupChannelListEditActivity.class);
            // When there is no channel at the current item, channelId stays null and the edit
            // screen does not open.
            String channelId = null;
            try {
                Channel channel = adapter.getChannel(pager.getCurrentItem());
                channelId = channel.channelId;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(channelId)) {
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_from_id", groupFromId);
                intent.putExtra("channelid", channelId);
                startActivity(intent);
                // The edit screen fades in while the outgoing screen stays put.
                getActivity().overridePendingTransition(com.wellatro.ad.R.anim.fade, com.wellatro.ad.R.anim.stay);
                new ActionReporter.ActionBuilder(ActionMethod.A_channel_edit_click).send();
                AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(),
                        "channel_edit_click");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onBackPressed() {
        if (getActivity() instanceof NavibarHomeActivity) {
            NavibarHomeActivity parentActivity = (NavibarHomeActivity) getActivity();
            if (!"g181".equalsIgnoreCase(CommonBusinessModule.getInstance().currentGroupId)) {
                parentActivity.switchTabToHome();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        VideoPlaybackController.getInstance().removeFromFragment(this);
        super.onDestroyView();
        if (adapter != null) {
            adapter.unregisterEvents();
        }
        dismissBubble();
    }

    /**
     * Reads the platform's status_bar_height dimension, or returns 0 when the resource is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldClearChannel(String channelId) {
        boolean retVal = true;
        if (TextUtils.isEmpty(channelId)) {
            channelId = getCurrentChannelId();
        }

        if (!TextUtils.isEmpty(channelId)) {
            int index = adapter.indexOfChannel(channelId);
            if (index >= 0 && index < adapter.getCount()) {
                // Moving the pager fires onPageSelected as well. The explicit handleChannelSwitch
                // below still runs its own refresh check.
                pager.setCurrentItem(index);
                FileLogger.logInfo("GroupChannelEnterManager", "set NaviPager to pos "
                        + index);
                Channel channel = adapter.getChannel(index);
                handleChannelSwitch(channel);
                // The flag follows the 994 check for the channel now on display.
                HipuApplication.getInstance().isInYidianhaoChannel = Channel.isChannel994(channel);
            } else {
                retVal = false;
            }
        }
        return retVal;
    }

}
