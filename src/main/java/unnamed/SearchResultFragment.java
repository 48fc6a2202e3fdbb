/*
 * Fragment hosting the tabbed search results page. onCreateView inflates the layout and runs
 * initViews, which wires the pager, tab strip, SearchResultPagerAdapter and a floating video view,
 * and attaches normal and VR players. PageChangeListener stores the selected tab in pageIndex and
 * reports it with the keyword; the swipe-to-back touch listener also reads pageIndex. A
 * main-thread ValueEvent shows or hides a bottom subscribe bar inside the first tab's list
 * container.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.search.resultpage.BottomBookChannelDialog;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.TopInfoBar;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseChannelFragment {
    private static final String TAG = SearchResultFragment.class.getSimpleName();
    /**
     * Fragment arguments captured in onCreateView and handed to the adapter; null when the
     * fragment has no arguments.
     */
    private Bundle savedArguments = null;
    private String keyword = "";
    /**
     * Tab index kept from onPause so onResume can restore it.
     */
    private int savedPageIndex = 0;
    private BottomBookChannelDialog bookChannelDialog = null;
    /**
     * Selected tab, written by PageChangeListener and read by getTabName and
     * ViewPagerSwipeTouchListener.
     */
    int pageIndex = 0;
    /**
     * Result of the last showBookChannelDialog check; hideBookChannelDialog does nothing while it
     * is false.
     */
    private boolean showBookChannelDialog = true;
    private boolean isChannelBooked = false;
    private View.OnTouchListener touchListener = new ViewPagerSwipeTouchListener(this);

    public SearchResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.pageName = "uiSearchResult";
        View v = createContentView(inflater, container, R.layout.app_group_no_icon_or_search_fragment_common);
        // Read before initViews because initViews passes these arguments to the adapter.
        savedArguments = getArguments();
        initViews((FrameLayout) v, null);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the tab saved in onPause. pager exists by now because onCreateView runs
        // setupViews before onResume.
        pager.setCurrentItem(savedPageIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pager != null) {
            savedPageIndex = pager.getCurrentItem();
        }
    }

    @Override
    public boolean acceptsGroup(ChannelGroup3 group3) {
        return false;
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.search_result_page_toolbar;
    }

    @Override
    protected boolean isStatusBarDark() {
        return true;
    }

    @Override
    protected void initViews(FrameLayout rootView, TopInfoBar.Config topbarPolicy) {
        naviContainer = rootView;
        pager = (ViewPager) naviContainer.findViewById(R.id.navi_pager);
        tabStrip = (PagerSlidingTabStrip) naviContainer.findViewById(R.id.navi_tabs);
        tabStrip.setShouldExpand(true);
        adapter = new SearchResultPagerAdapter(getChildFragmentManager(), getActivity(), this, channelId, channelName);
        // The adapter gets the keyword set by setKeyword before onCreateView. A later setKeyword
        // changes only this fragment's field, which reportTabClick uses. With no arguments,
        // setSearchArgs is skipped and the adapter keyword stays empty.
        if (savedArguments != null) {
            ((SearchResultPagerAdapter) adapter).setSearchArgs(savedArguments, keyword);
        }
        pager.setAdapter(adapter);
        tabStrip.setViewPager(pager);
        // When the adapter reports a channel selection, TabResetCallback moves the pager back to
        // tab 0.
        adapter.setOnSelectListener(new TabResetCallback(this));
        pageListener = new PageChangeListener();
        // Page listeners are registered under two tags, this fragment's tag and FloatView.TAG, so
        // both the fragment and the float view get page changes.
        tabStrip.addPageListener(getFragmentTag(), pageListener);
        pager.setOnTouchListener(touchListener);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        FloatView floatView = (FloatView) rootView.findViewById(R.id.float_video_view);
        if (tabStrip != null) {
            tabStrip.addPageListener(FloatView.TAG, floatView.getOnPageChangeListener());
        }
        floatView.attachViewPager(pager);
        // The page id for video reporting comes from the host activity when it is a
        // HipuBaseAppCompatActivity, otherwise 0.
        setupVideoFloat(floatView, getActivity() instanceof HipuBaseAppCompatActivity ? ((HipuBaseAppCompatActivity) getActivity()).getPageEnumId() : 0);
    }

    private void setupVideoFloat(final FloatView floatView, int pageId) {
        // Normal and VR players get reporters for the same page id. Both presenters get the
        // activity listeners, but only the normal one is also registered as the player listener.
        VideoPlaybackController.getInstance().attachToFragment(this, floatView, VideoFactory.create(VideoFactory.VideoType.NORMAL_VIDEO, VideoPlaybackReporterFactory.createFactory(pageId), ChannelHelper.newFlowListener()), VideoFactory.create(VideoFactory.VideoType.VR_VIDEO, VideoPlaybackReporterFactory.createFactory(pageId), ChannelHelper.newFlowListener()));
        NetworkMonitor refreshPlaybackController = VideoPlaybackController.getInstance().getPresenter(VideoFactory.VideoType.NORMAL_VIDEO);
        ChannelHelper.registerListeners(getActivity(), refreshPlaybackController);
        ChannelHelper.registerListeners(getActivity(), VideoPlaybackController.getInstance().getPresenter(VideoFactory.VideoType.VR_VIDEO));
        ChannelHelper.registerPlayerListener(getActivity(), refreshPlaybackController);
        bindVideoListener();
    }

    public BaseNewsListFragment getCurrentPageFragment() {
        if (pager != null && adapter != null) {
            Fragment f = adapter.getCurrentFragment();
            if (f instanceof BaseNewsListFragment) {
                return (BaseNewsListFragment) f;
            }
        }
        return null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Value 1 shows the subscribe bar and 2 hides it; a null event or any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueEvent event) {
        if (event != null) {
            if (event.value == 1) {
                showBookChannelDialog();
            } else if (event.value == 2) {
                hideBookChannelDialog();
            }
        }
    }

    /**
     * Returns early for a guest account, when AppVersionInfo.isZtChannel() is true, without a
     * SearchResultPageActivity, or before the pager and adapter exist. The bar appears only if the
     * activity has an updated channel that is not enabled, the channel is unsubscribed, and tab 0
     * is selected. The check is kept in fields for hideBookChannelDialog.
     */
    private void showBookChannelDialog() {
        Activity activity = getActivity();
        if (AccountBucketManager.getInstance().isGuest() || AppVersionInfo.isZtChannel() || activity == null || !(activity instanceof SearchResultPageActivity)
                || pager == null || adapter == null) {
            return;
        }
        showBookChannelDialog = ((SearchResultPageActivity) activity).hasUpdateChannel() && !((SearchResultPageActivity) activity).getChannel().enabled;
        isChannelBooked = ChannelManager.getInstance().isChannelSubscribed(((SearchResultPageActivity) activity).getChannel());
        if (showBookChannelDialog && !isChannelBooked && pager.getCurrentItem() == 0) {
            SearchResultPageActivity sAct = (SearchResultPageActivity) activity;

            BaseNewsListFragment slf = getCurrentPageFragment();
            if (slf != null) {
                FrameLayout rootView = slf.getFragmentContainer();
                if (rootView != null) {
                    LayoutTransition transition = new LayoutTransition();
                    rootView.setLayoutTransition(transition);
                    // One bar instance is reused across shows until hideBookChannelDialog clears
                    // it.
                    if (bookChannelDialog == null) {
                        bookChannelDialog = new BottomBookChannelDialog(sAct);
                    }
                    transition.setAnimator(LayoutTransition.APPEARING, bookChannelDialog.createShowAnimator());
                    // Full-width bar 36 dp tall, pinned to the bottom of the list container.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(36.0f));
                    layoutParams.gravity = Gravity.BOTTOM;
                    // A View can have only one parent, and adding an attached view throws, so the
                    // bar is first detached from any earlier container.
                    if (bookChannelDialog.getParent() instanceof ViewGroup) {
                        ((ViewGroup) bookChannelDialog.getParent()).removeView(bookChannelDialog);
                    }
                    rootView.addView(bookChannelDialog, layoutParams);
                }
            }
        }
    }

    /**
     * Removes only what a show could have added: the bar must exist, the last show check must have
     * passed, and tab 0 must be selected. Clearing bookChannelDialog makes the next show build a
     * new bar.
     */
    private void hideBookChannelDialog() {
        Activity activity = getActivity();
        if (activity == null || !(activity instanceof SearchResultPageActivity)
                || pager == null || adapter == null || bookChannelDialog == null || !showBookChannelDialog) {
            return;
        }
        if (pager.getCurrentItem() == 0) {
            BaseNewsListFragment slf = getCurrentPageFragment();
            if (slf != null) {
                FrameLayout rootView = slf.getFragmentContainer();
                if (rootView != null) {
                    LayoutTransition transition = new LayoutTransition();
                    // The disappearing animator is installed before removeView so that the removal
                    // is animated.
                    transition.setAnimator(LayoutTransition.DISAPPEARING, bookChannelDialog.createHideAnimator());
                    rootView.setLayoutTransition(transition);
                    rootView.removeView(bookChannelDialog);
                    bookChannelDialog = null;
                }
            }
        }
    }

    @NBSInstrumented
    class PageChangeListener extends BaseChannelFragment.PageChangeListener {
        private PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // For example, position 2 gives search_result_sildes, and any position outside 0 to 3
            // gives channel_navibar.
            SearchActionTracker.getInstance().setCurSearchEntry(getTabEventName(position));
            super.onPageSelected(position);
            // Must be set before reportTabClick, because getTabName reads pageIndex rather than
            // the position argument.
            pageIndex = position;
            reportTabClick();
            NBSEventTraceEngine.onPageSelectedExit();
        }


        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

        }
    }

    /**
     * Reports a widget click on the content list page, using the tab name as action id together
     * with the current keyword.
     */
    private void reportTabClick() {
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.PageContentList)
                .setActionId(getTabName()).setWord(keyword).send();
    }

    /**
     * An index outside 0 to 3 gives an empty action id.
     */
    private String getTabName() {
        String name = "";
        switch (pageIndex) {
            case 0:
                name = "overall";
                break;
            case 1:
                name = "video";
                break;
            case 2:
                name = "gallery";
                break;
            case 3:
                name = "wemedia";
                break;
            default:
                break;
        }
        return name;
    }

    private String getTabEventName(int position) {
        String name = "";
        switch (position) {
            case 0:
                name = "search_result_overall";
                break;
            case 1:
                name = "search_result_video";
                break;
            case 2:
                name = "search_result_sildes";
                break;
            case 3:
                name = "search_result_wemedia";
                break;
            default:
                name = "channel_navibar";
                break;
        }
        return name;
    }
}
