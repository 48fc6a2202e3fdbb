/*
 * Channel screen for the glory group: it builds the toolbar and tab content, shows the user's
 * glory level image and refreshes it when the user title changes. On each resume it may show a
 * push-permission tip, registers ad events, may show a game dialog and may start an interest
 * splash. It adds itself as a title listener on the user data in onViewCreated and removes itself
 * in onDestroyView; ad events are registered on resume and unregistered on detach. EventBus
 * handlers on the main thread show a floating ad after an AdShownEvent, animate the tab strip for
 * group g181 on channel changes, and refresh channels on a sticky refresh event.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.data.GloryLevel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.interestsplash.InterestSplashGloryActivity;
import com.wellatro.news.ui.interestsplash.InterestSplashGloryLevelActivity;
import com.wellatro.news.ui.lists.glory.GameDialog;
import com.wellatro.news.ui.widgets.dialog.PushOpenTipDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GloryChannelFragment extends BaseChannelFragment implements ChannelManager.TitleListener {
    private static final String TAG = GloryChannelFragment.class.getSimpleName();
    /**
     * Ad overlay controller for this fragment; registered in every onResume and unregistered in
     * onDetach.
     */
    private AdOverlayController adEvents = new FragmentAdEvents(this);
    private View expandButton;
    private YdNetworkImageView gloryImage;
    /**
     * Counts resumes before the game dialog starts showing; it stops growing at 2.
     */
    private short gameDialogCount;
    /**
     * Set once a splash activity has started, so later resumes of this instance skip both splash
     * checks.
     */
    private boolean interestSplashShown;
    private View newBadge;
    /**
     * Package-private so GloryLevelClickListener can read it; null when no cached level matches
     * the user's title.
     */
    GloryLevel gloryLevel;
    /**
     * Both popups are dismissed and cleared in onDestroyView.
     */
    private PopupWindow firstPopup;
    private PopupWindow secondPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.sourceName = "uiNaviChn";
        // Records a split under launch_totaltime, then restarts the timer so the next split
        // measures from this point.
        TimeTracer.addSplit("launch_totaltime", new String[]{"navi_fragment_create"});
        TimeTracer.start("launch_totaltime");
        FrameLayout root = (FrameLayout) createContentView(inflater, container, R.layout.navi_channel_glory);
        initViews(root, new GloryNaviBarCallback(this));
        View.OnClickListener ec = new GloryExpandClickListener(this);
        this.newBadge = root.findViewById(R.id.imv_channel_new);
        this.expandButton = root.findViewById(R.id.imv_channel_expand);
        // Screen density truncated to an int; a density of 2.75 gives 2.
        int sp12 = (int) ScreenUtils.getDensity();
        View touchView = (View) this.expandButton.getParent();
        // Enlarge the touch area of the expand button
        Rect bounds = new Rect();
        // With a density of 3 the hit area reaches 21 px above, 60 px below and 9 px to each side
        // of the button's bounds in its parent.
        bounds.top = this.expandButton.getTop() - (sp12 * 7);
        bounds.bottom = this.expandButton.getBottom() + (sp12 * 20);
        bounds.left = this.expandButton.getLeft() - (sp12 * 3);
        bounds.right = (sp12 * 3) + this.expandButton.getRight();
        // The delegate sits on the parent, which forwards touches inside bounds to the expand
        // button.
        touchView.setTouchDelegate(new TouchDelegate(bounds, this.expandButton));
        // This touch listener returns false, so the click listener set next still receives clicks.
        this.expandButton.setOnTouchListener(new ExpandTouchListener(this));
        this.expandButton.setOnClickListener(ec);
        new ActionReporter.ActionBuilder(ActionMethod.A_NaviChannelFragment).send();
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "NaviChannelFragment");
        // Second split marks the end of view creation, after listeners and reports are set up.
        TimeTracer.addSplit("launch_totaltime", new String[]{"navi_fragment_create_end"});
        TimeTracer.start("launch_totaltime");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.gloryImage = (YdNetworkImageView) view.findViewById(R.id.glory_level);
        this.gloryImage.setOnClickListener(new GloryLevelClickListener(this));
        // Needs gloryImage, which is assigned just above.
        refreshGloryLevel();
        // Makes onTitleChanged refresh the level image when the user title changes; paired with
        // removeListener in onDestroyView.
        GlobalDataCache.getInstance().getUserData().addListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.toolbar_fragment_navi_channel_layout_glory;
    }

    @Override
    public void onResume() {
        super.onResume();
        showPushOpenTip();
        startAdEvents();
        maybeShowGameDialog();
        showInterestSplash();
    }

    private void refreshGloryLevel() {
        // Shows the matched level's image by URL, or the default drawable when no level matches.
        this.gloryLevel = findCurrentGloryLevel();
        if (this.gloryLevel == null) {
            this.gloryImage.setImageResource(R.drawable.glory_level_default);
        } else {
            this.gloryImage.setImageUrl(this.gloryLevel.getImg(), 0, false);
        }
    }

    /**
     * Reads the cached level list from the glory_levels file under the base path and returns the
     * entry whose rank equals the user's current title.
     */
    private static GloryLevel findCurrentGloryLevel() {
        List<GloryLevel> levels = null;
        try {
            // Any read or cast failure is swallowed and leaves levels null, which returns null
            // below.
            levels = (List) FileCache.readObject(FileUtil.getBasePath() + "/" + "glory_levels");
        } catch (Exception e) {
        }
        String rank = GlobalDataCache.getInstance().getUserData().getTitle();
        // A missing list, an empty list or an empty title yields null, as does a title that
        // matches no rank.
        if (levels == null || levels.isEmpty() || TextUtils.isEmpty(rank)) {
            return null;
        }
        for (GloryLevel level : levels) {
            // Calls equals on each entry's rank, so every cached entry needs a non-null rank.
            if (level.getRank().equals(rank)) {
                return level;
            }
        }
        return null;
    }

    private void maybeShowGameDialog() {
        // The first two resumes only count up; from the third resume on, every resume shows the
        // dialog. For example, resumes one and two raise the count to 1 and 2, and resume three
        // shows it.
        if (this.gameDialogCount < (short) 2) {
            this.gameDialogCount = (short) (this.gameDialogCount + 1);
        } else {
            GameDialog.a(getActivity());
        }
    }

    private void showInterestSplash() {
        // Tries the hero splash before the level splash; the flag is set only when one of them
        // actually starts.
        if (!this.interestSplashShown) {
            if (InterestSplashManager.getInstance().shouldShowGloryHero()) {
                startActivity(new Intent(getActivity(), InterestSplashGloryActivity.class));
                this.interestSplashShown = true;
            } else if (InterestSplashManager.getInstance().shouldShowGloryLevel()) {
                startActivity(new Intent(getActivity(), InterestSplashGloryLevelActivity.class));
                this.interestSplashShown = true;
            }
        }
    }

    private void showPushOpenTip() {
        // Shows at most one tip per call: a system-settings tip when system notifications are off
        // but the app's push flag is on, or an in-app tip when system notifications are on, the
        // app flag is off and the close is old enough.
        if (PushNotificationUtil.canShowPushDialog()) {
            // Shared with the chosen callback, which adds the click_btn entry before reporting it.
            HashMap<String, String> clickParams = new HashMap();
            if (!PushNotificationUtil.areNotificationsEnabled2() && HipuApplication.getInstance().mbEnablePush) {
                new PushOpenTipDialog.PushOpenTipDialogBuilder().setListener(new OpenPushSystemCallback(this, clickParams)).setImageResId(1).setTipText1(getString(R.string.tip_system_push_open_title1)).setTipText2(getString(R.string.tip_system_push_open_title2)).setButtonText(getString(R.string.tip_system_push_open_btn)).build(getContext()).show();
                // After either tip, the show time and shown flags are saved, which later calls to
                // canShowPushDialog may read.
                HipuApplication.getInstance().saveLastShowDialogTime();
                AppPreferences.getInstance().setAlreadyShowPushTipDialog(true);
                PopupTips.getInstance().markHomeTipShown();
            } else if (PushNotificationUtil.areNotificationsEnabled2() && !HipuApplication.getInstance().mbEnablePush && isPushTipDue()) {
                new PushOpenTipDialog.PushOpenTipDialogBuilder().setListener(new OpenPushAppCallback(this, clickParams)).setImageResId(PushNotificationUtil.getDialogType()).setTipText1(getString(R.string.tip_push_open_title1)).setTipText2(getString(R.string.tip_push_open_title2)).setButtonText(getString(R.string.tip_push_open_btn)).build(getContext()).show();
                HipuApplication.getInstance().saveLastShowDialogTime();
                AppPreferences.getInstance().setAlreadyShowPushTipDialog(true);
                PopupTips.getInstance().markHomeTipShown();
            }
        }
    }

    // True when more than three days have passed since push was closed
    private boolean isPushTipDue() {
        return System.currentTimeMillis() - UserPreferences.getInstance().getPushClose() > 259200000L;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Popups and the floating ad belong to this view, so they are cleared together with it.
        dismissFirstPopup();
        dismissSecondPopup();
        FloatingAdDisplayManager.hideFloatingAd();
        // Removes the title listener added in onViewCreated.
        GlobalDataCache.getInstance().getUserData().removeListener(this);
    }

    private void dismissFirstPopup() {
        if (this.firstPopup != null) {
            this.firstPopup.dismiss();
            this.firstPopup = null;
        }
    }

    private void dismissSecondPopup() {
        if (this.secondPopup != null) {
            this.secondPopup.dismiss();
            this.secondPopup = null;
        }
    }

    @Override
    public boolean acceptsGroup(ChannelGroup3 channelGroup) {
        // Accepts any non-null group except those whose fromId is groupext3 or groupext4 or whose
        // type is the no-icon type, all compared ignoring case; for example fromId GroupExt4
        // returns false, and null is rejected.
        return (channelGroup == null || "groupext3".equalsIgnoreCase(channelGroup.fromId) || "groupext4".equalsIgnoreCase(channelGroup.fromId) || ChannelGroup3.TYPE_NO_ICON.equalsIgnoreCase(channelGroup.type)) ? false : true;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent baseEvent) {
        // Only AdShownEvent is handled; a detached or finishing activity gets no floating ad.
        if (baseEvent != null && (baseEvent instanceof AdShownEvent)) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AdItem adItem = FloatingAdDisplayManager.showFloatingAd(getActivity());
                // Records the display against the current channel and group only when
                // showFloatingAd returned an item.
                if (adItem != null) {
                    FloatingAdDisplayManager.recordFloatingAdShown(adItem, getCurrentChannelId(), this.groupId);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelChangedEvent event) {
        // Only for group g181: scrolls the tab strip to tab 4 over 600 ms, posts a scroll back to
        // tab 0 after 700 ms, just after that animation ends, and marks the expand button
        // collapsed.
        if ("g181".equals(this.groupFromId)) {
            this.tabStrip.animateScrollToTab(4, 0, new DecelerateInterpolator(2.0f), 600);
            this.tabStrip.postDelayed(new RestoreNaviBarRunnable(this), 700);
            setExpanded(false);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StickyRefreshEvent event) {
        // Sticky, so an event posted before this fragment registered is still delivered; removing
        // it afterwards stops it from being delivered again.
        if (event.refresh) {
            this.adapter.refreshChannels();
        }
        EventBus.getDefault().removeStickyEvent((Object) event);
    }

    /** The expand button shows whether the channel list is open. */
    private void setExpanded(boolean expanded) {
        if (this.expandButton != null) {
            this.expandButton.setSelected(expanded);
        }
    }

    protected boolean hasChannelExpandButton() {
        return true;
    }

    protected boolean isNaviChannelFragment() {
        return true;
    }

    /**
     * Both guards only skip the call when the controller is null.
     */
    public void stopAdEvents() {
        if (this.adEvents != null) {
            this.adEvents.unregister();
        }
    }

    public void startAdEvents() {
        if (this.adEvents != null) {
            this.adEvents.register();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stopAdEvents();
    }

    @Override
    public void onTitleChanged(String title) {
        refreshGloryLevel();
    }
}
